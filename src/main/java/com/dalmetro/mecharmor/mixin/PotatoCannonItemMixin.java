/*
 * Redirects the applyCooldown call inside the potato cannon's use so the cooldown reflects the
 * trigger modifiers stored on the cannon stack. The modifier list comes from ModifierHelper. The
 * heavy trigger lengthens the cooldown first, the quick trigger then shortens that result, and
 * every other argument passes through unchanged.
 */
package com.dalmetro.mecharmor.mixin;

import com.simibubi.create.content.equipment.potatoCannon.PotatoCannonItem;
import com.simibubi.create.content.equipment.zapper.ShootableGadgetItemMethods;
import com.dalmetro.mecharmor.modifier.HeavyTriggerModifier;
import com.dalmetro.mecharmor.modifier.ModifierHelper;
import com.dalmetro.mecharmor.modifier.PotatoModifier;
import com.dalmetro.mecharmor.modifier.QuickTriggerModifier;

import java.util.function.Predicate;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(PotatoCannonItem.class)
public class PotatoCannonItemMixin {

    private static final float QUICK_MAX_MULTIPLIER = 2.0f;
    private static final float HEAVY_MAX_MULTIPLIER = 3.0f;

    /**
     * 调整冷却时间：
     * 极限补充：降低冷却，冷却 / (1 + 1.0 × tier 倍率)，至少 1 tick
     * 极限投掷：增加冷却，冷却 × (1 + 2.0 × tier 倍率)
     */
    @Redirect(
            method = "use",
            at = @At(
                    value = "INVOKE",
                    target = "Lcom/simibubi/create/content/equipment/zapper/ShootableGadgetItemMethods;applyCooldown(Lnet/minecraft/world/entity/player/Player;Lnet/minecraft/world/item/ItemStack;Lnet/minecraft/world/InteractionHand;Ljava/util/function/Predicate;I)V"
            )
    )
    private void mecharmor$adjustCooldown(Player player, ItemStack stack, InteractionHand hand, Predicate<ItemStack> predicate, int ticks) {
        // If several entries share a class, the later one in the list wins; null means that
        // modifier is not installed.
        QuickTriggerModifier quick = null;
        HeavyTriggerModifier heavy = null;
        for (PotatoModifier m : ModifierHelper.getModifiers(stack)) {
            if (m instanceof QuickTriggerModifier q) quick = q;
            else if (m instanceof HeavyTriggerModifier h) heavy = h;
        }
        int newTicks = ticks;
        if (heavy != null) {
            // 极限投掷：冷却 × (1 + 2.0 × tier)
            float heavyFactor = 1.0f + 2.0f * heavy.getTier().getMultiplier();
            // The cast truncates: with 10 base ticks and an INTERMEDIATE heavy trigger (multiplier
            // 1.0), the factor is 3.0 and the cooldown becomes 30.
            newTicks = (int) (newTicks * heavyFactor);
        }
        if (quick != null) {
            // 极限补充：冷却 / (1 + 1.0 × tier)
            float quickFactor = 1.0f + 1.0f * quick.getTier().getMultiplier();
            // This divides the heavy step's result: 30 ticks with an ADVANCED quick trigger
            // (factor 2.5) give 12. The max keeps at least one tick when truncation would reach 0.
            newTicks = Math.max(1, (int) (newTicks / quickFactor));
        }
        ShootableGadgetItemMethods.applyCooldown(player, stack, hand, predicate, newTicks);
    }
}
