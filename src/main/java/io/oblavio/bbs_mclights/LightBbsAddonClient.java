/*
 * Client entrypoint that registers UILightForm's constructor as the editor for LightForm, so the
 * form editor builds a UILightForm whenever a LightForm is opened.
 */
package io.oblavio.bbs_mclights;

import io.oblavio.bbs_mclights.client.ui.forms.editors.forms.UILightForm;
import io.oblavio.bbs_mclights.forms.LightForm;

import mchorse.bbs_mod.ui.forms.editors.UIFormEditor;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class LightBbsAddonClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        UIFormEditor.register(LightForm.class, UILightForm::new);
    }
}
