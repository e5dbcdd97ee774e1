/*
 * Defines the Voidcleaver weapon. Its settings get class_9886.field_52590 with 7 extra damage and
 * -2.4 attack speed, it always glints, and its tooltip shows three translated lines. Using it
 * checks a cooldown stored on the stack as the absolute world time at which the cooldown ends.
 * While the current time is below that end time, the client shows the remaining seconds and use
 * returns field_5814. Otherwise the server spawns a PhaseSlashEntity and sets the end time to now
 * plus 200 ticks, and both sides play the sound and return field_5812.
 */
package valroto.item;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_9886;

import valroto.TheVoidcleaver;
import valroto.entity.PhaseSlashEntity;

public class TheVoidcleaverItem extends class_1792 {

    // Attack damage modifier
    private static final float EXTRA_DAMAGE = 7.0f;
    private static final float ATTACK_SPEED = -2.4f;
    
    // Ability cooldown in ticks (10 seconds = 200 ticks)
    private static final int COOLDOWN_TICKS = 200;
    
    public TheVoidcleaverItem(class_1792.class_1793 settings) {
        super(settings
            .method_66333(class_9886.field_52590, EXTRA_DAMAGE, ATTACK_SPEED)
        );
    }
    
    @Override
    public boolean method_7886(class_1799 stack) {
        // Make the item always glow (like enchanted items)
        return true;
    }

    @Override
    public class_1799 method_7854() {
        // A fresh stack of one item, with no cooldown component set.
        return new class_1799(this);
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        long currentTime = world.method_8510();
        
        // Check cooldown
        long cooldownEnd = stack.method_58695(TheVoidcleaver.COOLDOWN_COMPONENT, 0L);
        if (currentTime < cooldownEnd) {
            // Still on cooldown
            if (world.field_9236) {
                long ticksRemaining = cooldownEnd - currentTime;
                // Example: an end time of 1200 with the time now at 1130 gives 70 ticks, shown as
                // 3.5s at 20 ticks per second.
                float secondsRemaining = ticksRemaining / 20.0f;
                user.method_7353(
                    class_2561.method_43470(String.format("Phase Slash on cooldown: %.1fs", secondsRemaining))
                        .method_27692(class_124.field_1061), // RED
                    true
                );
            }
            return class_1269.field_5814;
        }
        
        // Ability available - fire phase slash
        if (!world.field_9236) {
            // Server side - spawn projectile
            PhaseSlashEntity phaseSlash = new PhaseSlashEntity(world, user);
            // Aims along the user's pitch and yaw with speed 2.0 and zero for the other two
            // parameters; the slash then moves by this velocity each tick.
            phaseSlash.method_24919(user, user.method_36455(), user.method_36454(), 0.0F, 2.0F, 0.0F); // 2.0 = speed
            world.method_8649(phaseSlash);
            
            // Set cooldown
            stack.method_57379(TheVoidcleaver.COOLDOWN_COMPONENT, currentTime + COOLDOWN_TICKS);
            
            // Send message to player
            user.method_7353(
                class_2561.method_43470("Phase Slash!")
                    .method_27692(class_124.field_1064), // DARK_PURPLE
                true
            );
        }
        
        // Play sound
        world.method_43128(
            null,
            user.method_23317(),
            user.method_23318(),
            user.method_23321(),
            class_3417.field_14879,
            class_3419.field_15248, // PLAYERS
            0.8f,
            0.6f
        );
        
        return class_1269.field_5812;
    }

    @Override
    public void method_67187(
        class_1799 stack, 
        class_1792.class_9635 context, 
        class_10712 displayComponent, 
        Consumer<class_2561> textConsumer, 
        class_1836 type
    ) {
        // These lines ignore the stack and the tooltip type, so every stack shows the same three
        // keys.
        textConsumer.accept(
            class_2561.method_43471("item.the-voidcleaver-tq2vtnuf.valroto.tooltip")
                .method_27692(class_124.field_1064) // DARK_PURPLE
        );
        textConsumer.accept(
            class_2561.method_43471("item.the-voidcleaver-tq2vtnuf.valroto.tooltip.ability")
                .method_27692(class_124.field_1080) // GRAY
        );
        textConsumer.accept(
            class_2561.method_43471("item.the-voidcleaver-tq2vtnuf.valroto.tooltip.passive")
                .method_27692(class_124.field_1063) // DARK_GRAY
        );
    }
}
