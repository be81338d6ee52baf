/*
 * Lights a rendered BBS form from one of its LightForm parts. Just before FormRenderer.render
 * calls render3D, the parts of the form being drawn are scanned. The first LightForm part's level,
 * clamped to 0..15, replaces the block-light portion of the context's packed light value.
 */
package io.oblavio.bbs_mclights.mixin.client;

import io.oblavio.bbs_mclights.forms.LightForm;

import mchorse.bbs_mod.forms.forms.BodyPart;
import mchorse.bbs_mod.forms.forms.Form;
import mchorse.bbs_mod.forms.renderers.FormRenderer;
import mchorse.bbs_mod.forms.renderers.FormRenderingContext;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(FormRenderer.class)
public abstract class FormRendererLightMixin<T extends Form> {
    @Shadow protected T form;

    @Inject(method = "render", at = @At(value = "INVOKE", target = "Lmchorse/bbs_mod/forms/renderers/FormRenderer;render3D(Lmchorse/bbs_mod/forms/renderers/FormRenderingContext;)V"))
    private void bbs_mclights$applyLight(FormRenderingContext context, CallbackInfo ci) {
        // scan for LightForm first
        for (BodyPart part : this.form.parts.getAllTyped()) {
            // Only parts are checked, not the form itself, so a lone LightForm leaves the light
            // value unchanged.
            if (part.getForm() instanceof LightForm lightForm) {
                int lightLevel = Math.max(0, Math.min(15, lightForm.level.get()));
                // Keep the upper 16 bits (sky light) and write the level as block light, 4 bits up
                context.light = ((context.light >> 16) & 0xFFFF) << 16 | (lightLevel << 4);
                // apply only once per form
                break;
            }
        }
    }
}
