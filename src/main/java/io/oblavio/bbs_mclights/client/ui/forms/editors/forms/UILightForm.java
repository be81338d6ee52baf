/*
 * Editor for LightForm that keeps the standard form panels and adds a light panel under the
 * general key and light icon. The light panel is also set as the panel the editor opens on.
 */
package io.oblavio.bbs_mclights.client.ui.forms.editors.forms;

import io.oblavio.bbs_mclights.client.ui.forms.editors.panels.UILightFormPanel;
import io.oblavio.bbs_mclights.forms.LightForm;

import mchorse.bbs_mod.ui.UIKeys;
import mchorse.bbs_mod.ui.forms.editors.forms.UIForm;
import mchorse.bbs_mod.ui.utils.icons.Icons;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class UILightForm extends UIForm<LightForm> {
    public UILightForm() {
        registerDefaultPanels();
        // Create and register the light panel as the default one
        UILightFormPanel light = new UILightFormPanel(this);
        this.registerPanel(light, UIKeys.FORMS_EDITORS_GENERAL, Icons.LIGHT);
        this.defaultPanel = light;
    }
}
