/*
 * Defines the wire format for a potion table action. The record carries one enum value, which the
 * stream codec writes and reads, and TYPE supplies the id it is registered under.
 */
package com.dalmetro.mecharmor.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/**
 * 灌药台动作包：注入药剂 / 清除药剂。
 *
 * <p>服务端由 PotionTableActionHandler 处理。
 */
public record PotionTableActionPacket(Action action) implements CustomPacketPayload {

    /**
     * writeEnum sends the constant's ordinal, so both sides need these constants in the same
     * order.
     */
    public enum Action { INJECT, CLEAR }

    public static final Type<PotionTableActionPacket> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("mecharmor", "potion_table_action"));

    /**
     * ofMember pairs an instance writer with a static reader, so write and read must stay in step.
     */
    public static final StreamCodec<FriendlyByteBuf, PotionTableActionPacket> STREAM_CODEC =
            StreamCodec.ofMember(PotionTableActionPacket::write, PotionTableActionPacket::read);

    private void write(FriendlyByteBuf buf) { buf.writeEnum(action); }
    private static PotionTableActionPacket read(FriendlyByteBuf buf) {
        return new PotionTableActionPacket(buf.readEnum(Action.class));
    }

    /**
     * Returns the shared TYPE so the payload is routed by its id.
     */
    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
