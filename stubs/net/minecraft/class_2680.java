// Stand-in for Minecraft's BlockState.
package net.minecraft;

public record class_2680(boolean air) {
    public static final class_2680 AIR = new class_2680(true);

    public boolean method_26215() { return air; }
}
