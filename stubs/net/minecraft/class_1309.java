// Stand-in for Minecraft's LivingEntity.
package net.minecraft;

public class class_1309 extends class_1297 {
    public float health = 20.0F;
    public class_1282 lastDamageSource;
    public final class_1799[] hands = {new class_1799(null), new class_1799(null)};
    public class_1309(class_1299<? extends class_1309> type, class_1937 world) { super(type, world); }

    @Override
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        health -= amount;
        lastDamageSource = source;
        return true;
    }

    public class_1799 method_5998(class_1268 hand) { return hands[hand.ordinal()]; }
    public class_1799 method_6047() { return method_5998(class_1268.field_5808); }

    /**
     * Always succeeds; Minecraft first searches downward for solid ground and can fail.
     */
    public boolean method_6082(double x, double y, double z, boolean particleEffects) {
        method_5814(x, y, z);
        return true;
    }
}
