/*
 * Runs the mod's item, slash entity and registrations against the stub game classes and checks
 * what they leave behind. JUnit makes a new instance per test, so each test starts with an empty
 * server world and a player holding a fresh stack of the item in the main hand. use() sets a
 * world's clock before using the item, so tests can place calls relative to the cooldown.
 * teleports() and landingHeight() hit a target repeatedly and read where it ended up. Effects are
 * read back from the stubs' lists of entities, sounds, particles and action-bar messages.
 */
package valroto;

import static org.junit.jupiter.api.Assertions.*;
import static valroto.TheVoidcleaver.*;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.*;

import org.junit.jupiter.api.Test;

import valroto.entity.PhaseSlashEntity;

class TheVoidcleaverTest {
    final class_3218 world = new class_3218();
    final class_1657 player = new class_1657(world);
    /**
     * Slot 0 is the main hand, because the stub indexes hands by the hand enum's ordinal.
     */
    final class_1799 stack = player.hands[0] = TheVoidcleaver_ITEM.method_7854();

    class_1269 use(class_1937 world, long time) {
        world.time = time;
        return TheVoidcleaver_ITEM.method_7836(world, player, class_1268.field_5808);
    }

    class_1657 mob(double x) {
        class_1657 mob = new class_1657(world);
        mob.x = x;
        world.method_8649(mob);
        return mob;
    }

    // Counts the hits, each from the origin, that moved the target.
    int teleports(class_1309 target, class_1297 attacker, int hits) {
        int moved = 0;
        for (int i = 0; i < hits; i++) {
            target.method_5814(0, 0, 0);
            target.method_64397(world, new class_8109().method_48811(attacker, attacker), 0);
            // Only horizontal moves count; with 0 damage, health never changes.
            moved += target.x != 0 || target.z != 0 ? 1 : 0;
        }
        return moved;
    }

    double landingHeight(class_1309 target) {
        // Tries up to 1000 single hits until one moves the target; if none does, hypot(0, 0) is 0
        // and the check below fails.
        for (int i = 0; i < 1000 && teleports(target, player, 1) == 0; i++) {
        }
        assertEquals(5.0, Math.hypot(target.x, target.z), 1e-6);
        return target.y;
    }

    @Test
    void modStart() {
        class_2960 id = class_2960.method_60655(MOD_ID, "valroto"), cooldown = class_2960.method_60655(MOD_ID, "cooldown");
        class_1299<?> type = class_7923.field_41177.entries.get(id);
        var settings = class_7923.field_41178.entries.get(id).settings;
        var entries = new ItemGroupEvents.FabricItemGroupEntries();
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).listeners.forEach(l -> l.modifyEntries(entries));
        // Twelve values compared as one list, so a mismatch prints them all: component and codec,
        // spawn group, 0.5 × 0.5 size, tracking 64 blocks every 10 ticks, stack size 1, key,
        // material, damage 7, speed -2.4 and group contents.
        assertEquals(List.of(COOLDOWN_COMPONENT, Codec.LONG, class_1311.field_17715, class_4048.method_18385(0.5F, 0.5F), 64, 10,
                1, class_5321.method_29179(class_7924.field_41197, id), class_9886.field_52590, 7.0F, -2.4F, List.of(TheVoidcleaver_ITEM)),
            List.of(class_7923.field_49658.entries.get(cooldown), COOLDOWN_COMPONENT.codec,
                type.spawnGroup, type.dimensions, type.trackRange, type.updateRate, settings.maxCount, settings.key,
                settings.material, settings.attackDamage, settings.attackSpeed, entries.items));
        assertInstanceOf(PhaseSlashEntity.class, type.create(world));
    }

    @Test
    void clientStart() {
        assertInstanceOf(class_953.class, EntityRendererRegistry.FACTORIES.get(TheVoidcleaver_ENTITY_TYPE).create(new class_5617.class_5618()));
    }

    @Test
    void item() {
        List<class_2561> lines = new ArrayList<>();
        TheVoidcleaver_ITEM.method_67187(stack, null, null, lines::add, null);
        assertEquals(List.of(true, -1L, class_124.field_1064, class_124.field_1080, class_124.field_1063),
            List.of(TheVoidcleaver_ITEM.method_7886(stack), stack.method_58695(COOLDOWN_COMPONENT, -1L),
                lines.get(0).formatting, lines.get(1).formatting, lines.get(2).formatting));
        lines.forEach(line -> assertFalse(line.getString().startsWith("item.")));
    }

    @Test
    void phaseSlash() {
        player.yaw = 90;
        assertEquals(class_1269.field_5812, use(world, 1000));
        PhaseSlashEntity slash = (PhaseSlashEntity) world.entities.get(0);
        // The stub player's eye is at 1.8 × 0.85 = 1.53, so the slash starts at 1.43; 1200 is the
        // use time 1000 plus 200 ticks.
        assertEquals(List.of(player, player.method_23320() - 0.1, -2.0, 1200L, "Phase Slash!", 1),
            List.of(slash.method_24921(), slash.y, slash.velocity.field_1352, stack.method_58695(COOLDOWN_COMPONENT, 0L),
                player.actionBar.get(0).getString(), world.sounds.size()));
        // The 7.5s at index 1 is the 150 ticks left at time 1050, divided by 20, so the
        // client-world call wrote it; 1199 is still refused and 1200 succeeds.
        assertEquals(List.of(class_1269.field_5814, class_1269.field_5814, 1, "Phase Slash on cooldown: 7.5s", class_1269.field_5812),
            List.of(use(new class_1937(true), 1050), use(world, 1199), world.entities.size(), player.actionBar.get(1).getString(),
                use(world, 1200)));
    }

    @Test
    void slashInFlight() {
        player.hands[0] = new class_1799(null);
        world.method_8649(player);
        class_1657 first = mob(3), second = mob(6);
        PhaseSlashEntity slash = new PhaseSlashEntity(world, player);
        slash.velocity = new class_243(1, 0, 0);
        world.method_8649(slash);
        // Ten ticks at 1 block per tick take the slash to x 10, past the mobs at 3 and 6; each mob
        // loses 12 health and the owner loses none.
        for (int i = 0; i < 10; i++) {
            world.tick();
        }
        assertEquals(List.of(10.0, 20.0F, 8.0F, 8.0F, 32, new class_1282(slash, player)), List.of(slash.x,
            player.health, first.health, second.health, world.particles.size(), second.lastDamageSource));
    }

    @Test
    void slashLifetimeOnTheServerAndInNbt() {
        var slash = new PhaseSlashEntity(world, player);
        var seen = new PhaseSlashEntity(new class_1937(true), player);
        var nbt = new class_2487();
        var missing = new class_2487();
        // Checked before each tick, so the server slash lasts 100 ticks and the 101st tick removes
        // it; the client-world copy never removes itself.
        for (int i = 0; i < 101; i++) {
            assertFalse(slash.removed);
            slash.method_5773();
            seen.method_5773();
        }
        // A missing LifeTicks must read as 0, and 101 must survive a write, a read and a second
        // write.
        slash.method_5652(nbt);
        slash.method_5749(missing);
        slash.method_5652(missing);
        slash.method_5749(nbt);
        slash.method_5652(nbt);
        assertEquals(List.of(101, 0, true, false), List.of(nbt.method_10550("LifeTicks").orElseThrow(),
            missing.method_10550("LifeTicks").orElseThrow(), slash.removed, seen.removed));
    }

    @Test
    void voidDisplacement() {
        class_1657 target = mob(0);
        int moved = teleports(target, player, 4000);
        assertTrue(moved > 200 && moved < 400);
        assertEquals(List.of(moved, "Void Displacement!", 3 * moved, -2.0), List.of(player.actionBar.size(),
            player.actionBar.get(0).getString(), world.particles.size() + world.sounds.size(), landingHeight(target)));
    }

    @Test
    void displacementHeightAndNoDisplacementWithoutAPlayerHoldingIt() {
        class_1309 target = mob(0), attacker = new class_1309(null, world);
        for (int i = 0; i < 968; i++) {
            // x and z run from -5 to 5 over eight layers, y -2 to 5; the first 363 positions,
            // layers -2 to 0, are solid, so the landing is expected on y 1.
            world.blocks.put(new class_2338(i % 11 - 5, i / 121 - 2, i / 11 % 11 - 5), new class_2680(i >= 363));
        }
        assertEquals(1.0, landingHeight(target));
        world.blocks.replaceAll((pos, state) -> new class_2680(false));
        assertEquals(0.0, landingHeight(target));
        // The stack now sits in a non-player's main hand and in the player's off hand; neither
        // holder may move the target.
        attacker.hands[0] = player.hands[1] = stack;
        player.hands[0] = new class_1799(null);
        assertEquals(0, teleports(target, attacker, 1000) + teleports(target, player, 1000));
    }
}
