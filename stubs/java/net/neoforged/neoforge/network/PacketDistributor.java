// Stand-in for NeoForge's PacketDistributor: in the single-player game, the server is in the same process.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

public final class PacketDistributor {
    private PacketDistributor() {}

    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        NetworkRegistry.receiveOnServer(payload, Minecraft.getInstance().player);
        for (CustomPacketPayload more : payloads) NetworkRegistry.receiveOnServer(more, Minecraft.getInstance().player);
    }
}
