// Stand-in for Minecraft's ThrownItemEntity.
package net.minecraft;

public abstract class class_3857 extends class_1297 {
    private class_1297 owner;

    protected class_3857(class_1299<? extends class_3857> type, class_1937 world) { super(type, world); }
    public void method_7432(class_1297 owner) { this.owner = owner; }
    public class_1297 method_24921() { return owner; }

    /**
     * Ignores the shooter, whose own motion Minecraft adds to the velocity.
     */
    public void method_24919(class_1297 shooter, float pitch, float yaw, float roll, float speed, float divergence) {
        double p = Math.toRadians(pitch), w = Math.toRadians(yaw);
        double[] v = {-Math.sin(w) * Math.cos(p), -Math.sin(Math.toRadians(pitch + roll)), Math.cos(w) * Math.cos(p)};
        for (int i = 0; i < 3; i++) {
            v[i] = (v[i] + field_5974.nextGaussian() * 0.0075 * divergence) * speed;
        }
        velocity = new class_243(v[0], v[1], v[2]);
    }

    protected abstract class_1792 method_16942();
    protected boolean method_26958(class_1297 entity) { return entity.method_5863(); }
    protected void method_7454(class_3966 entityHitResult) {}
    protected void method_7488(class_239 hitResult) {}
}
