// Stand-in for Registrate's EntityEntry: Create's handle on a registered entity type.
package com.tterrag.registrate.util.entry;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class EntityEntry<T extends Entity> {
    private final EntityType<T> type;

    public EntityEntry(EntityType<T> type) {
        this.type = type;
    }

    public T create(Level world) {
        return type.create(world);
    }
}
