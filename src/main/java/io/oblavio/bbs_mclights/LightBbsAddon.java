/*
 * Registers LightForm with the BBS form registry under the bbs link "light" each time a server
 * starts, and hands every world to LightWorldEmitter.tick at the end of that world's tick. The
 * emitter then places and removes lights for players, entities, model blocks and films.
 */
package io.oblavio.bbs_mclights;

import io.oblavio.bbs_mclights.forms.LightForm;
import io.oblavio.bbs_mclights.server.LightWorldEmitter;

import mchorse.bbs_mod.BBSMod;
import mchorse.bbs_mod.resources.Link;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LightBbsAddon implements ModInitializer {
    public static final String MOD_ID = "bbs-mclights-addon";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Initializing LightBbsAddon...");

        // Register the light form once the server is starting
        ServerLifecycleEvents.SERVER_STARTING.register(server -> {
            try {
                // The registry is checked when the server starts. A null registry is only logged,
                // and the form then stays unregistered for that start.
                if (BBSMod.getForms() != null) {
                    BBSMod.getForms().register(Link.bbs("light"), LightForm.class, null);
                    LOGGER.info("LightForm successfully registered to BBS!");
                } else {
                    LOGGER.error("BBS Forms are still null during Server Starting!");
                }
            } catch (Exception e) {
                // Only the exception message is logged, without the stack trace.
                LOGGER.error("Failed to register LightForm to BBS: " + e.getMessage());
            }
        });

        // Light logic
        ServerTickEvents.END_WORLD_TICK.register(LightWorldEmitter::tick);
    }
}
