// Stand-in for Minecraft's Entity.
package net.minecraft;

import java.util.UUID;

public abstract class class_1297 {
    public final class_1299<?> type;
    private final class_1937 world;
    private final UUID uuid = UUID.randomUUID();
    protected final class_5819 field_5974 = new class_5819();
    public boolean field_5960;
    public boolean removed;
    public double x, y, z;
    public float pitch, yaw;
    public class_243 velocity = new class_243(0, 0, 0);

    protected class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    /**
     * Empty here, so an entity without its own override does not change when ticked.
     */
    public void method_5773() {}
    public class_1937 method_37908() { return world; }
    public void method_31472() { removed = true; }
    public UUID method_5667() { return uuid; }
    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    /**
     * Always 0.85 of the height; Minecraft reads eye height from the entity type, which gives
     * players 1.62 rather than 1.53.
     */
    public double method_23320() { return y + method_17682() * 0.85; }
    public float method_17682() { return type.dimensions.height(); }
    public float method_36455() { return pitch; }
    public float method_36454() { return yaw; }
    public class_243 method_19538() { return new class_243(x, y, z); }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public class_243 method_18798() { return velocity; }

    public class_238 method_5829() {
        double half = type.dimensions.width() / 2.0;
        return new class_238(x - half, y, z - half, x + half, y + method_17682(), z + half);
    }

    public boolean method_5863() { return !removed; }
    public boolean method_64397(class_3218 world, class_1282 source, float amount) { return false; }
    public class_3419 method_5634() { return class_3419.field_15254; }
    public class_8109 method_48923() { return new class_8109(); }
    public void method_5749(class_2487 nbt) {}

    public void method_5652(class_2487 nbt) {}

    public boolean method_5640(double distance) { return true; }
}
