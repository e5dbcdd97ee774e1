/*
 * When a player hits an entity while holding the Voidcleaver item, this mixin sometimes moves the
 * struck entity to a random point on a horizontal circle around it. The damage hook checks the
 * attacker and held item, rolls the chance, then calls teleportTarget. That method picks the
 * point, scans a column of blocks for its height and tries the move, adding effects and a message
 * to the attacker only if the move succeeds.
 */
package valroto.mixin;

import java.util.Random;

import net.minecraft.class_124;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import valroto.TheVoidcleaver;

@Mixin(class_1309.class)
public abstract class LivingEntityMixin {
    /**
     * One generator is shared by every instance and is used for both the chance roll and the
     * angle.
     */
    private static final Random RANDOM = new Random();
    private static final double TELEPORT_CHANCE = 0.075; // 7.5% chance
    /**
     * The new X and Z always lie exactly this far from the old position.
     */
    private static final double TELEPORT_DISTANCE = 5.0;

    /**
     * This runs before the original damage logic and never cancels it, so the hit still lands
     * whether or not a teleport happens.
     */
    @Inject(method = "damage", at = @At("HEAD"))
    private void voidcleaver$onDamage(class_3218 world, class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        class_1309 self = (class_1309)(Object)this;
        
        // A null or non-player source entity fails the pattern match.
        if (source.method_5529() instanceof class_1657 attacker) {
            class_1799 weapon = attacker.method_6047();
            // Because of short-circuit order, the random roll is drawn only when the item is held.
            if (weapon.method_31574(TheVoidcleaver.TheVoidcleaver_ITEM) && RANDOM.nextDouble() < TELEPORT_CHANCE) {
                teleportTarget(self, world, attacker);
            }
        }
    }

    private void teleportTarget(class_1309 target, class_3218 world, class_1657 attacker) {
        // Calculate random position around target
        double angle = RANDOM.nextDouble() * Math.PI * 2.0;
        class_243 currentPos = target.method_19538();
        
        // Calculate new position
        double newX = currentPos.field_1352 + Math.cos(angle) * TELEPORT_DISTANCE;
        double newY = currentPos.field_1351; // Same height unless an air block is found below
        double newZ = currentPos.field_1350 + Math.sin(angle) * TELEPORT_DISTANCE;

        // Use the height of the first air block found, scanning upward from two blocks below
        for(int i = 0; i < 8; i++) {
            // Offsets are truncated toward zero, so cos*5 = -3.54 checks block offset -3. The loop
            // checks offsets -2 to +5. If the first match is at i=3, newY is y+1; if nothing
            // matches, the height stays unchanged.
            if(world.method_8320(target.method_24515().method_10069(
                (int)(Math.cos(angle) * TELEPORT_DISTANCE),
                i - 2,
                (int)(Math.sin(angle) * TELEPORT_DISTANCE)
            )).method_26215()) {
                newY = currentPos.field_1351 + i - 2.0;
                break;
            }
        }

        // Play void particles at old position
        world.method_65096(class_2398.field_11214, 
            currentPos.field_1352, currentPos.field_1351 + target.method_17682()/2.0F, currentPos.field_1350,
            30, 0.5, 0.5, 0.5, 0.1);

        // Teleport target; without safe ground it stays put
        if (!target.method_6082(newX, newY, newZ, true)) {
            // The old-position particles have already played, but the sound, the new particles and
            // the message are skipped.
            return;
        }

        // Play void particles at new position
        world.method_65096(class_2398.field_11214,
            newX, newY + target.method_17682()/2.0F, newZ,
            30, 0.5, 0.5, 0.5, 0.1);

        // Play sound
        world.method_43128(null, newX, newY, newZ, 
            class_3417.field_14879,
            target.method_5634(), 1.0F, 1.0F);

        // Notify attacker
        attacker.method_7353(class_2561.method_43470("Void Displacement!")
            .method_27692(class_124.field_1064), true);
    }
}
