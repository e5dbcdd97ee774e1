/*
 * A no-clip projectile that, each tick, ages itself, emits particles on the server, passes every
 * nearby entity that method_26958 accepts to method_7454, and then shifts its position by its
 * velocity. Each struck entity's UUID goes into hitEntities, so one slash hits a given entity at
 * most once. The 12 damage is dealt only on the server and only to class_1309 targets, and it is
 * attributed to the slash and its owner. Only LifeTicks is written to NBT, so the hit set starts
 * empty after a reload.
 */
package valroto.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3857;
import net.minecraft.class_3966;

import valroto.TheVoidcleaver;

public class PhaseSlashEntity extends class_3857 {
    private static final int MAX_LIFE_TICKS = 100; // 5 seconds lifetime
    private static final float DAMAGE = 12.0f;
    
    private int lifeTicks = 0;
    private Set<UUID> hitEntities = new HashSet<>();

    // Constructor for spawning (required)
    public PhaseSlashEntity(class_1299<? extends class_3857> entityType, class_1937 world) {
        super(entityType, world);
        this.field_5960 = true; // noClip = true
    }

    // Constructor for creating from player
    public PhaseSlashEntity(class_1937 world, class_1309 owner) {
        super(TheVoidcleaver.TheVoidcleaver_ENTITY_TYPE, world);
        this.method_7432(owner);
        // Starts at the owner's x and z, with y set 0.1 below the owner's method_23320 height.
        this.method_5814(owner.method_23317(), owner.method_23320() - 0.1, owner.method_23321());
        this.field_5960 = true;
    }

    @Override
    protected class_1792 method_16942() {
        return class_1802.field_8634; // Item used for rendering
    }

    @Override
    public void method_5773() {
        // The counter is incremented before the check, so the server removes the slash on its
        // 101st tick; clients never remove it here.
        this.lifeTicks++;
        
        // Despawn after max lifetime
        if (!this.method_37908().field_9236 && this.lifeTicks > MAX_LIFE_TICKS) {
            this.method_31472();
            return;
        }

        // Spawn particles
        if (this.method_37908() instanceof class_3218 serverWorld) {
            // Three particles per tick, each offset by (random - 0.5) * 0.5, which is up to 0.25
            // blocks either way on each axis.
            for (int i = 0; i < 3; i++) {
                serverWorld.method_65096(
                    class_2398.field_11214,
                    this.method_23317() + (this.field_5974.method_43058() - 0.5) * 0.5,
                    this.method_23318() + (this.field_5974.method_43058() - 0.5) * 0.5,
                    this.method_23321() + (this.field_5974.method_43058() - 0.5) * 0.5,
                    1, 0.1, 0.1, 0.1, 0.02
                );
            }
        }

        // Check for entity collisions
        for (class_1297 entity : this.method_37908().method_8333(
                this, 
                this.method_5829().method_1014(0.5), 
                this::method_26958)) {
            // This runs on both sides, and the search box is grown by 0.5 on each side. Because
            // method_7454 records the UUID, the filter drops this entity on later ticks.
            this.method_7454(new class_3966(entity));
        }

        // Move the projectile
        class_243 velocity = this.method_18798();
        // super.method_5773 is never called, so this direct offset by the full velocity is the
        // only movement, and it checks no block collision.
        this.method_5814(
            this.method_23317() + velocity.field_1352,
            this.method_23318() + velocity.field_1351,
            this.method_23321() + velocity.field_1350
        );
    }

    @Override
    protected boolean method_26958(class_1297 entity) {
        if (!entity.method_5863()) {
            return false;
        }
        class_1297 owner = this.method_24921();
        // Don't hit owner
        if (entity == owner) {
            return false;
        }
        // Don't hit entities we've already hit
        if (hitEntities.contains(entity.method_5667())) {
            return false;
        }
        return true;
    }

    @Override
    protected void method_7454(class_3966 entityHitResult) {
        class_1297 entity = entityHitResult.method_17782();
        class_1297 owner = this.method_24921();

        // Mark as hit to prevent multi-hits
        hitEntities.add(entity.method_5667());

        if (!this.method_37908().field_9236 && entity instanceof class_1309) {
            // Deal damage attributed to this projectile and its owner
            class_1282 damageSource = this.method_48923().method_48811(this, owner);
            entity.method_64397((class_3218) this.method_37908(), damageSource, DAMAGE);

            // Spawn impact particles
            if (this.method_37908() instanceof class_3218 serverWorld) {
                serverWorld.method_65096(
                    class_2398.field_11216,
                    entity.method_23317(),
                    entity.method_23318() + entity.method_17682() / 2.0f,
                    entity.method_23321(),
                    20, 0.3, 0.3, 0.3, 0.05
                );
            }
        }
    }

    @Override
    protected void method_7488(class_239 hitResult) {
        // Only entity hits are forwarded; any other hit type is ignored, so a block hit neither
        // stops nor removes the slash.
        if (hitResult.method_17783() == class_239.class_240.field_1331) {
            this.method_7454((class_3966)hitResult);
        }
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        this.lifeTicks = nbt.method_10550("LifeTicks").orElse(0);
        // The hit set is not saved, so a reloaded slash can strike entities it had already hit.
        this.hitEntities = new HashSet<>();
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10569("LifeTicks", this.lifeTicks);
    }

    @Override
    public boolean method_5640(double distance) {
        // 4096 is 64 * 64; the argument is compared as a squared distance, which gives the same 64
        // blocks as the track range.
        return distance < 4096.0;
    }
}
