// Stand-in for Minecraft's PlayerEntity.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1657 extends class_1309 {
    public final List<class_2561> actionBar = new ArrayList<>();

    public class_1657(class_1937 world) {
        super(new class_1299<>(null, class_1311.field_17715, class_4048.method_18385(0.6F, 1.8F)), world);
    }

    /**
     * Drops non-overlay messages, which Minecraft shows in chat.
     */
    public void method_7353(class_2561 message, boolean overlay) {
        if (overlay) {
            actionBar.add(message);
        }
    }
}
