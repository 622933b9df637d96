/*
 * Registers the two client-to-server action payloads when NeoForge raises the payload registration
 * event. Each payload is given its type, its stream codec and a handler. The handler passes the
 * work to enqueueWork, and the action handler then checks the player's open menu before acting.
 */
package com.dalmetro.mecharmor.network;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * 网络包注册。
 *
 * <p>Payload 用 StreamCodec 声明，handler 把处理逻辑排到服务端主线程执行。
 */
@EventBusSubscriber(modid = "mecharmor")
public class ModNetworking {

    @SubscribeEvent
    public static void onRegisterPayloadHandlers(RegisterPayloadHandlersEvent event) {
        // Both payloads are registered under the mecharmor namespace with version string "1".
        PayloadRegistrar registrar = event.registrar("mecharmor").versioned("1");

        // enqueueWork defers the menu changes to the main thread instead of running them where the
        // payload is received.
        IPayloadHandler<WorkBenchActionPacket> workBenchHandler = (payload, context) ->
                context.enqueueWork(() -> WorkBenchActionHandler.handle(payload, context));
        // playToServer registers a payload that clients send and the server handles.
        registrar.playToServer(
                WorkBenchActionPacket.TYPE,
                WorkBenchActionPacket.STREAM_CODEC,
                workBenchHandler);

        // Follows the same pattern as the workbench payload, but routes to the potion table
        // handler.
        IPayloadHandler<PotionTableActionPacket> potionTableHandler = (payload, context) ->
                context.enqueueWork(() -> PotionTableActionHandler.handle(payload, context));
        registrar.playToServer(
                PotionTableActionPacket.TYPE,
                PotionTableActionPacket.STREAM_CODEC,
                potionTableHandler);
    }
}
