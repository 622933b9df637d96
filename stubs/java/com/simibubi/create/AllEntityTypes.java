// Stand-in for Create's AllEntityTypes: the potato projectile's type.
package com.simibubi.create;

import com.simibubi.create.content.equipment.potatoCannon.PotatoProjectileEntity;
import com.tterrag.registrate.util.entry.EntityEntry;

import net.minecraft.world.entity.EntityType;

public class AllEntityTypes {
    /**
     * Not registered here, unlike Create, which registers this type.
     */
    public static final EntityEntry<PotatoProjectileEntity> POTATO_PROJECTILE =
            new EntityEntry<>(new EntityType<>(PotatoProjectileEntity::new, 0.25F, 0.25F));
}
