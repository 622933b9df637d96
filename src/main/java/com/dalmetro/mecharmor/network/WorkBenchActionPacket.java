/*
 * Defines the wire format for a workbench action. It carries only one enum value, which the codec
 * writes and reads, and TYPE gives the id under which ModNetworking registers it.
 */
package com.dalmetro.mecharmor.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/**
 * 手搓台动作包：安装配件 / 卸载配件。
 *
 * <p>服务端由 WorkBenchActionHandler 处理；包内只传动作本身。
 */
public record WorkBenchActionPacket(Action action) implements CustomPacketPayload {

    /**
     * These constants travel as ordinals, so both sides must list them in the same order.
     */
    public enum Action { INSTALL, UNINSTALL }

    /**
     * This id differs from the potion table id, so the two payloads are registered and routed
     * separately.
     */
    public static final Type<WorkBenchActionPacket> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("mecharmor", "workbench_action"));

    /**
     * The codec pairs write with read, so a single enum value is all that crosses the wire.
     */
    public static final StreamCodec<FriendlyByteBuf, WorkBenchActionPacket> STREAM_CODEC =
            StreamCodec.ofMember(WorkBenchActionPacket::write, WorkBenchActionPacket::read);

    private void write(FriendlyByteBuf buf) { buf.writeEnum(action); }
    private static WorkBenchActionPacket read(FriendlyByteBuf buf) {
        return new WorkBenchActionPacket(buf.readEnum(Action.class));
    }

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
