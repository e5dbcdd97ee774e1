/*
 * Sets up the mod's shared registrations. A Long-valued data component stored with Codec.LONG and
 * a 0.5 by 0.5 entity type for PhaseSlashEntity are registered when the class loads. Later,
 * onInitialize registers TheVoidcleaverItem and adds it to the class_7706.field_40202 creative
 * tab. Static field initialization runs before onInitialize, so the component and the entity type
 * already exist when the item is created. The item field stays null until onInitialize assigns it,
 * and the item and the slash entity both read COOLDOWN_COMPONENT and the entity type from here.
 */
package valroto;

import com.mojang.serialization.Codec;

import java.util.function.Function;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4048;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9331;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import valroto.entity.PhaseSlashEntity;
import valroto.item.TheVoidcleaverItem;

public class TheVoidcleaver implements ModInitializer {
    public static final String MOD_ID = "the-voidcleaver-tq2vtnuf";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    
    // Item registration
    public static class_1792 TheVoidcleaver_ITEM;
    
    // Cooldown data component for tracking ability usage
    public static final class_9331<Long> COOLDOWN_COMPONENT = class_2378.method_10230(
        class_7923.field_49658,
        class_2960.method_60655(MOD_ID, "cooldown"),
        class_9331.<Long>method_57873().method_57881(Codec.LONG).method_57880()
    );
    
    // Entity registration
    public static final class_5321<class_1299<?>> TheVoidcleaver_ENTITY_TYPE_KEY = class_5321.method_29179(
        class_7924.field_41266,
        class_2960.method_60655(MOD_ID, "valroto")
    );
    
    /**
     * The slash is sent to clients within 64 blocks, as far as it renders, with updates every 10 ticks.
     */
    public static final class_1299<PhaseSlashEntity> TheVoidcleaver_ENTITY_TYPE = class_2378.method_39197(
        class_7923.field_41177,
        TheVoidcleaver_ENTITY_TYPE_KEY,
        FabricEntityTypeBuilder.<PhaseSlashEntity>create(class_1311.field_17715, PhaseSlashEntity::new)
            .dimensions(class_4048.method_18385(0.5F, 0.5F))
            .trackRangeBlocks(64)
            .trackedUpdateRate(10)
            .build(TheVoidcleaver_ENTITY_TYPE_KEY)
    );

    @Override
    public void onInitialize() {
        LOGGER.info("Initializing The Voidcleaver Mod!");
        
        // Create the item registry key
        class_2960 itemId = class_2960.method_60655(MOD_ID, "valroto");
        // The item key uses the same "valroto" path as the entity key, but the two keys live in
        // different registries, so they do not collide.
        class_5321<class_1792> itemKey = class_5321.method_29179(class_7924.field_41197, itemId);
        
        // Register the item
        TheVoidcleaver_ITEM = registerItem(
            itemKey,
            settings -> new TheVoidcleaverItem(settings.method_7889(1)),
            new class_1792.class_1793()
                .method_63686(itemKey)
                .method_7889(1)
        );
        
        // Add to creative menu
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).register(entries -> {
            // The lambda runs when the tab's entries are built, which is after onInitialize has
            // assigned TheVoidcleaver_ITEM, so the item it adds is not null.
            entries.method_45421(TheVoidcleaver_ITEM);
        });
        
        LOGGER.info("The Voidcleaver initialized successfully!");
    }
    
    /**
     * Stamps the registry key onto the settings before the factory runs, so the constructed item
     * sees its id. It then registers the item under that key in class_7923.field_41178 and returns
     * the registered instance for the caller to keep.
     */
    private static <T extends class_1792> T registerItem(
        class_5321<class_1792> key, 
        Function<class_1792.class_1793, T> factory, 
        class_1792.class_1793 settings
    ) {
        class_1792.class_1793 idSettings = settings.method_63686(key);
        T item = factory.apply(idSettings);
        return class_2378.method_39197(class_7923.field_41178, key, item);
    }
}
