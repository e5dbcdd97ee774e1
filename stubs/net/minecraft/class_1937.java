// Stand-in for Minecraft's World.
package net.minecraft;

import java.util.*;
import java.util.function.Predicate;

public class class_1937 {
    public final boolean field_9236;
    public long time;
    public final List<class_1297> entities = new ArrayList<>();
    public final Map<class_2338, class_2680> blocks = new HashMap<>();
    public final List<class_3417> sounds = new ArrayList<>();
    public final List<class_2398> particles = new ArrayList<>();

    public class_1937(boolean isClient) { field_9236 = isClient; }
    public long method_8510() { return time; }
    public boolean method_8649(class_1297 entity) { return entities.add(entity); }

    public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> filter) {
        return entities.stream().filter(e -> e != except && e.method_5829().intersects(box) && filter.test(e)).toList();
    }

    /**
     * Any position never stored reads as air.
     */
    public class_2680 method_8320(class_2338 pos) { return blocks.getOrDefault(pos, class_2680.AIR); }

    /**
     * Records the sound only; position, category, volume and pitch are ignored.
     */
    public void method_43128(class_1657 except, double x, double y, double z, class_3417 sound,
            class_3419 category, float volume, float pitch) {
        sounds.add(sound);
    }

    public void tick() {
        time++;
        for (class_1297 entity : List.copyOf(entities)) {
            entity.method_5773();
        }
        entities.removeIf(e -> e.removed);
    }
}
