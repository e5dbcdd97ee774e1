/*
 * Client-only setup that binds the Phase Slash entity type to a class_953 renderer, passing the
 * renderer's constructor as the factory, then logs that the client initializer ran.
 */
package valroto;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_953;

@Environment(EnvType.CLIENT)
public class TheVoidcleaverClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Register entity renderer for the Phase Slash projectile
        EntityRendererRegistry.register(TheVoidcleaver.TheVoidcleaver_ENTITY_TYPE, class_953::new);

        TheVoidcleaver.LOGGER.info("The Voidcleaver Mod Client Initializer loaded.");
    }
}
