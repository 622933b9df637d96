/*
 * Stores two lists in an item stack's custom data: installed modifier ids and up to three
 * serialized potion effects. Every read takes a copy of the stack's tag and every change writes
 * the whole edited copy back, so stored data is never edited in place. Modifier ids are resolved
 * through the Modifiers registry. Potion effects can be read from a potion item, added to a
 * cannon, and moved between a cannon and an injector item.
 */
package com.dalmetro.mecharmor.modifier;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.component.CustomData;

/**
 * 内置修正 NBT 辅助类。
 *
 * 数据存储在 cannonStack 的 DataComponents.CUSTOM_DATA 中：
 *   - "modifiers": ListTag of StringTag（修正 id）
 *   - "potion_effects": ListTag of CompoundTag（缓存的药水效果，最多 MAX_POTION_SLOTS 个）
 *
 * 所有读取/写入都通过 CustomData.copyTag() + set(CustomData.of(...)) 模式，因为 copyTag() 返回的是副本，修改后必须写回。
 */
public final class ModifierHelper {
    private ModifierHelper() {}

    private static final String TAG_MODIFIERS = "modifiers";
    private static final String TAG_POTION_EFFECTS = "potion_effects";

    /** 药水效果最大槽数 */
    public static final int MAX_POTION_SLOTS = 3;

    // ==================== CustomData 读写（私有 helper）====================

    private static CompoundTag getData(ItemStack stack) {
        // A stack without custom data yields an empty tag, so readers need no null check.
        return stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
    }

    private static void setData(ItemStack stack, CompoundTag tag) {
        // Replaces the stack's entire custom data with the given tag.
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
    }

    // ==================== 修正记录 ====================

    public static List<PotatoModifier> getModifiers(ItemStack cannonStack) {
        List<PotatoModifier> result = new ArrayList<>();
        CompoundTag tag = getData(cannonStack);
        // A missing or differently typed key yields no modifiers.
        if (!tag.contains(TAG_MODIFIERS, Tag.TAG_LIST)) return result;
        // Reads string entries only.
        ListTag list = tag.getList(TAG_MODIFIERS, Tag.TAG_STRING);
        for (int i = 0; i < list.size(); i++) {
            // Malformed ids parse to null and ids the registry lookup does not know return null;
            // both are skipped rather than failing.
            ResourceLocation id = ResourceLocation.tryParse(list.getString(i));
            if (id == null) continue;
            PotatoModifier modifier = Modifiers.get(id);
            if (modifier != null) result.add(modifier);
        }
        return result;
    }

    public static boolean hasModifier(ItemStack cannonStack, PotatoModifier modifier) {
        for (PotatoModifier m : getModifiers(cannonStack)) {
            // Membership is by id, not by instance, so any two modifiers with equal ids count as
            // the same.
            if (m.getId().equals(modifier.getId())) return true;
        }
        return false;
    }

    public static void installModifier(ItemStack cannonStack, PotatoModifier modifier) {
        // Installing an id already present does nothing, which keeps the list free of duplicates.
        if (hasModifier(cannonStack, modifier)) return;
        CompoundTag tag = getData(cannonStack);
        // getList returns a new empty list when the key is absent, so the first install creates
        // the entry.
        ListTag list = tag.getList(TAG_MODIFIERS, Tag.TAG_STRING);
        list.add(StringTag.valueOf(modifier.getId().toString()));
        tag.put(TAG_MODIFIERS, list);
        setData(cannonStack, tag);
    }

    public static void removeModifier(ItemStack cannonStack, PotatoModifier modifier) {
        CompoundTag tag = getData(cannonStack);
        if (!tag.contains(TAG_MODIFIERS, Tag.TAG_LIST)) return;
        ListTag list = tag.getList(TAG_MODIFIERS, Tag.TAG_STRING);
        // Rebuilds the list without every entry equal to the id; the key stays present even if the
        // result is empty.
        ListTag newList = new ListTag();
        for (int i = 0; i < list.size(); i++) {
            String s = list.getString(i);
            if (!s.equals(modifier.getId().toString())) {
                newList.add(StringTag.valueOf(s));
            }
        }
        tag.put(TAG_MODIFIERS, newList);
        setData(cannonStack, tag);
    }

    // ==================== 药水效果缓存 ====================

    public static List<MobEffectInstance> getPotionEffects(ItemStack cannonStack) {
        List<MobEffectInstance> result = new ArrayList<>();
        CompoundTag tag = getData(cannonStack);
        if (!tag.contains(TAG_POTION_EFFECTS, Tag.TAG_LIST)) return result;
        ListTag list = tag.getList(TAG_POTION_EFFECTS, Tag.TAG_COMPOUND);
        for (int i = 0; i < list.size(); i++) {
            MobEffectInstance effect = MobEffectInstance.load(list.getCompound(i));
            if (effect != null) result.add(effect);
        }
        return result;
    }

    public static ListTag savePotionEffects(List<MobEffectInstance> effects) {
        ListTag list = new ListTag();
        for (MobEffectInstance effect : effects) {
            Tag tag = effect.save();
            // Only compound results are kept, matching the compound-only read in getPotionEffects.
            if (tag instanceof CompoundTag c) list.add(c);
        }
        return list;
    }

    public static List<MobEffectInstance> getEffectsFromPotion(ItemStack potionStack) {
        // A stack without potion contents yields an empty list; getAllEffects covers the potion's
        // own effects and any custom ones.
        PotionContents contents = potionStack.getOrDefault(DataComponents.POTION_CONTENTS, PotionContents.EMPTY);
        List<MobEffectInstance> result = new ArrayList<>();
        for (MobEffectInstance effect : contents.getAllEffects()) {
            result.add(effect);
        }
        return result;
    }

    public static boolean injectPotionEffects(ItemStack cannonStack, List<MobEffectInstance> newEffects) {
        List<MobEffectInstance> current = getPotionEffects(cannonStack);
        for (MobEffectInstance effect : newEffects) {
            // This is all or nothing: the check runs before each add, and returning early skips
            // the write. With two effects stored and two offered, the second add finds three and
            // nothing is saved. An empty list rewrites the current effects and returns true.
            if (current.size() >= MAX_POTION_SLOTS) return false;
            current.add(effect);
        }
        CompoundTag tag = getData(cannonStack);
        tag.put(TAG_POTION_EFFECTS, savePotionEffects(current));
        setData(cannonStack, tag);
        return true;
    }

    public static void clearPotionEffects(ItemStack cannonStack) {
        CompoundTag tag = getData(cannonStack);
        tag.remove(TAG_POTION_EFFECTS);
        setData(cannonStack, tag);
    }

    /**
     * 药水提取：从注入物品中取出药水效果列表并注入到炮管。
     */
    public static void transferPotionEffects(ItemStack injectorItem, ItemStack cannonStack) {
        List<MobEffectInstance> effects = getPotionEffects(injectorItem);
        if (effects.isEmpty()) return;
        // Effects move only when all of them fit; otherwise both stacks keep what they had.
        if (injectPotionEffects(cannonStack, effects)) {
            clearPotionEffects(injectorItem);
        }
    }

    /**
     * 药水回填：从炮管中取出药水效果列表回填到注入物品。
     */
    public static void transferPotionEffectsBack(ItemStack cannonStack, ItemStack injectorItem) {
        List<MobEffectInstance> effects = getPotionEffects(cannonStack);
        if (effects.isEmpty()) return;
        // The same move runs in reverse, so the injector is also capped at MAX_POTION_SLOTS.
        if (injectPotionEffects(injectorItem, effects)) {
            clearPotionEffects(cannonStack);
        }
    }
}
