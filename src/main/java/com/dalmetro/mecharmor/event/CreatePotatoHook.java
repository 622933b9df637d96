/*
 * Applies the modifiers mounted on a Create potato cannon to each potato projectile as it joins a
 * server level. The handler finds the projectile's living owner, takes the cannon from either hand
 * through findCannon, reads its modifier list through ModifierHelper and calls each modifier's
 * onProjectileSpawned hook. The string constants name keys in the projectile's persistent data.
 */
package com.dalmetro.mecharmor.event;

import com.simibubi.create.content.equipment.potatoCannon.PotatoCannonItem;
import com.simibubi.create.content.equipment.potatoCannon.PotatoProjectileEntity;
import com.dalmetro.mecharmor.modifier.ModifierHelper;
import com.dalmetro.mecharmor.modifier.PotatoModifier;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

/** 监听土豆弹射物生成，应用土豆枪上加装的 Modifier */
@EventBusSubscriber(modid = "mecharmor")
public class CreatePotatoHook {

    public static final String TAG_PROCESSED = "mecharmor:processed";
    public static final String TAG_SHRAPNEL = "mecharmor:shrapnel"; // 碎片弹标记
    public static final String TAG_IGNORE_INVULN = "mecharmor:ignore_invuln"; // 穿透无敌帧
    public static final String TAG_SPREAD_MULTIPLIER = "mecharmor:spread_multiplier";
    // NBT：药水效果
    public static final String TAG_POTION_EFFECTS = "mecharmor:potion_effects";

    @SubscribeEvent
    public static void onProjectileSpawned(EntityJoinLevelEvent event) {
        // Client copies of the entity are skipped, so modifiers run only on the server.
        if (event.getLevel().isClientSide) return;
        if (!(event.getEntity() instanceof PotatoProjectileEntity projectile)) return;

        // 幂等：跳过已处理的
        if (projectile.getPersistentData().getBoolean(TAG_PROCESSED)) return;
        // Persistent data is saved with the entity, so marking it before any modifier runs keeps a
        // projectile that joins a level again, such as after being reloaded, from getting its
        // modifiers twice.
        projectile.getPersistentData().putBoolean(TAG_PROCESSED, true);

        // 拿到开火者与手持的土豆枪
        Entity owner = projectile.getOwner();
        // With no owner, or an owner that is not a living entity, no modifier applies, yet the
        // projectile stays marked as processed.
        if (!(owner instanceof LivingEntity shooter)) return;
        ItemStack cannonStack = findCannon(shooter);
        if (cannonStack.isEmpty()) return;

        // 读出土豆枪上已挂载的 Modifier 列表
        List<PotatoModifier> modifiers = ModifierHelper.getModifiers(cannonStack);

        // 执行：普通 → 裂变
        for (PotatoModifier modifier : modifiers) {
            // Two passes: all non-split modifiers run first, then the split ones, so split
            // modifiers see the projectile after every other modifier has changed it; list order
            // holds within each pass.
            if (!modifier.isSplitModifier()) {
                modifier.onProjectileSpawned(projectile, shooter, cannonStack);
            }
        }
        for (PotatoModifier modifier : modifiers) {
            if (modifier.isSplitModifier()) {
                modifier.onProjectileSpawned(projectile, shooter, cannonStack);
            }
        }
    }

    /**
     * The main hand wins: if both hands hold a cannon, the main-hand stack's modifiers are used;
     * if neither does, EMPTY is returned and the handler stops.
     */
    private static ItemStack findCannon(LivingEntity shooter) {
        ItemStack main = shooter.getMainHandItem();
        if (main.getItem() instanceof PotatoCannonItem) return main;
        ItemStack off = shooter.getOffhandItem();
        if (off.getItem() instanceof PotatoCannonItem) return off;
        return ItemStack.EMPTY;
    }
}
