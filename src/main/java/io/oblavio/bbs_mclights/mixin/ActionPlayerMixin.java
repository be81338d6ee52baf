/*
 * Gives film replays lights during BBS playback. On each ActionPlayer tick, every replay's
 * position is read from its keyframes at the current tick. LightWorldEmitter.updateReplayLight
 * then places, moves or removes that replay's light in the ActionPlayer's world.
 */
package io.oblavio.bbs_mclights.mixin;

import io.oblavio.bbs_mclights.server.LightWorldEmitter;

import mchorse.bbs_mod.actions.ActionPlayer;
import mchorse.bbs_mod.film.Film;
import mchorse.bbs_mod.film.replays.Replay;

import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ActionPlayer.class)
public abstract class ActionPlayerMixin {
    @Shadow public Film film;
    @Shadow public int tick;
    @Shadow private class_3218 world;

    /**
     * With no ordinal, the handler runs before every Map.entrySet() call inside tick.
     */
    @Inject(method = "tick", at = @At(value = "INVOKE", target = "Ljava/util/Map;entrySet()Ljava/util/Set;"))
    private void injectLightUpdate(CallbackInfoReturnable<Boolean> cir) {
        // We use the server world from the ActionPlayer shadow field
        for (Replay replay : film.replays.getList()) {
            double x = replay.keyframes.x.interpolate(this.tick);
            double y = replay.keyframes.y.interpolate(this.tick);
            double z = replay.keyframes.z.interpolate(this.tick);

            // Actor, disabled and formless replays get level 0, which removes any light they placed.
            int level = replay.actor.get() || !replay.enabled.get() ? 0 : LightWorldEmitter.getLightLevel(replay.form.get());
            // The light is aimed 1.5 above the replay's interpolated y.
            class_2338 pos = class_2338.method_49638(new class_243(x, y + 1.5, z));

            // Pass the world directly to the emitter
            LightWorldEmitter.updateReplayLight(this.world, film.getId() + ":" + replay.getId(), pos, level);
        }
    }
}
