/*
 * Client-only entry point that gives each of the two entity types from WitchSStick a renderer
 * factory and then logs. Reading those static fields triggers WitchSStick's static registration
 * first if it has not already run.
 */
package telnonix;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_946;
import net.minecraft.class_953;

@Environment(EnvType.CLIENT)
public class WitchSStickClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // The laser renderer is the generic class_953, created fresh from each context. The
        // skeleton renderer is class_946.
        EntityRendererRegistry.register(WitchSStick.LASER_BEAM_ENTITY_TYPE, (context) -> new class_953<>(context));
        EntityRendererRegistry.register(WitchSStick.FRIENDLY_SKELETON_ENTITY_TYPE, (context) -> new class_946(context));
        WitchSStick.LOGGER.info("Witch S Stick Mod Client Initializer loaded.");
    }
}
