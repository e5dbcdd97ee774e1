// Stand-in for Fabric API's ItemGroupEvents.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1792;
import net.minecraft.class_5321;

public final class ItemGroupEvents {
    private static final Map<class_5321<?>, Event<ModifyEntries>> EVENTS = new HashMap<>();

    public static Event<ModifyEntries> modifyEntriesEvent(class_5321<?> group) {
        return EVENTS.computeIfAbsent(group, g -> new Event<>());
    }

    public interface ModifyEntries { void modifyEntries(FabricItemGroupEntries entries); }

    public static class FabricItemGroupEntries {
        public final List<class_1792> items = new ArrayList<>();

        /**
         * Keeps the item itself, whereas Fabric API's entries store item stacks.
         */
        public void method_45421(class_1792 item) { items.add(item); }
    }
}
