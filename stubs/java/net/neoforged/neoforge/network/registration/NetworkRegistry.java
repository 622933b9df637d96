// Stand-in for NeoForge's NetworkRegistry: the registered payloads, and their delivery to the server.
package net.neoforged.neoforge.network.registration;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

/**
 * Unlike NeoForge, which sends payloads over the network and queues handler work for the main
 * thread, this stub encodes and decodes each payload in memory and runs its work at once.
 */
public class NetworkRegistry {
    private record Entry<T extends CustomPacketPayload>(StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        @SuppressWarnings("unchecked")
        void receive(CustomPacketPayload payload, IPayloadContext context) {
            // The codec round trip means the handler gets a freshly decoded copy, so codec errors
            // still show up here.
            RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
            codec.encode(buffer, (T) payload);
            handler.handle(codec.decode(buffer), context);
        }
    }

    private static final Map<ResourceLocation, Entry<?>> SERVERBOUND = new LinkedHashMap<>();

    static <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        if (SERVERBOUND.putIfAbsent(type.id(), new Entry<>(codec, handler)) != null) {
            throw new IllegalStateException("Payload " + type.id() + " registered twice");
        }
    }

    public static Set<ResourceLocation> serverboundIds() {
        return SERVERBOUND.keySet();
    }

    /** Sends the payload through its codec, then hands it to its handler as sent by player; work runs at once on the server. */
    public static void receiveOnServer(CustomPacketPayload payload, Player player) {
        Entry<?> entry = SERVERBOUND.get(payload.type().id());
        if (entry == null) throw new IllegalStateException("Payload " + payload.type().id() + " is not registered");
        entry.receive(payload, new IPayloadContext() {
            @Override public Player player() { return player; }

            @Override
            public CompletableFuture<Void> enqueueWork(Runnable task) {
                // Runs on the caller's thread before returning, unlike NeoForge's enqueueWork,
                // which schedules the task.
                task.run();
                return CompletableFuture.completedFuture(null);
            }
        });
    }
}
