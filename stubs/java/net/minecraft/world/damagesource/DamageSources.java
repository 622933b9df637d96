// Stand-in for Minecraft's DamageSources: the damage sources the mod and Create's stand-in deal.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSources {
    public DamageSource explosion(Entity source, Entity attacker) {
        return new DamageSource(source, attacker);
    }

    public DamageSource thrown(Entity causingEntity, Entity indirectEntity) {
        return new DamageSource(causingEntity, indirectEntity);
    }
}
