// Stand-in for Minecraft's CompoundTag: stores and returns values by key and type.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    /** Values are tags, or boxed bytes, ints and floats. */
    private final Map<String, Object> values = new HashMap<>();

    private static byte typeOf(Object value) {
        if (value instanceof Tag tag) return tag.getId();
        if (value instanceof Byte) return TAG_BYTE;
        if (value instanceof Integer) return TAG_INT;
        if (value instanceof Float) return TAG_FLOAT;
        return 0;
    }

    public boolean contains(String key) {
        return values.containsKey(key);
    }

    /** Type 99 matches any number, as in the game. */
    public boolean contains(String key, int type) {
        byte actual = typeOf(values.get(key));
        return actual == type || (type == 99 && actual != 0 && actual < TAG_STRING);
    }

    public Tag put(String key, Tag value) {
        Object previous = values.put(key, value);
        return previous instanceof Tag tag ? tag : null;
    }

    public void putString(String key, String value) { values.put(key, StringTag.valueOf(value)); }
    public void putBoolean(String key, boolean value) { values.put(key, (byte) (value ? 1 : 0)); }
    public void putInt(String key, int value) { values.put(key, value); }
    public void putFloat(String key, float value) { values.put(key, value); }

    public String getString(String key) {
        return values.get(key) instanceof StringTag s ? s.getAsString() : "";
    }

    public boolean getBoolean(String key) {
        return values.get(key) instanceof Number n && n.byteValue() != 0;
    }

    public int getInt(String key) {
        return values.get(key) instanceof Number n ? n.intValue() : 0;
    }

    public float getFloat(String key) {
        return values.get(key) instanceof Number n ? n.floatValue() : 0F;
    }

    public ListTag getList(String key, int elementType) {
        if (values.get(key) instanceof ListTag list && (list.isEmpty() || list.getElementType() == elementType)) return list;
        return new ListTag();
    }

    public CompoundTag getCompound(String key) {
        return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    public void remove(String key) {
        values.remove(key);
    }

    @Override public byte getId() { return TAG_COMPOUND; }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        values.forEach((key, value) -> copy.values.put(key, value instanceof Tag tag ? tag.copy() : value));
        return copy;
    }

    @Override public boolean equals(Object o) { return o instanceof CompoundTag other && values.equals(other.values); }
    @Override public int hashCode() { return values.hashCode(); }
}
