/*
 * Panel with a single integer trackpad that edits a LightForm's level. Input from the user is
 * written straight into the form being edited, and startEdit loads that form's stored level back
 * into the trackpad.
 */
package io.oblavio.bbs_mclights.client.ui.forms.editors.panels;

import io.oblavio.bbs_mclights.forms.LightForm;

import mchorse.bbs_mod.ui.UIKeys;
import mchorse.bbs_mod.ui.forms.editors.forms.UIForm;
import mchorse.bbs_mod.ui.forms.editors.panels.UIFormPanel;
import mchorse.bbs_mod.ui.framework.elements.IUIElement;
import mchorse.bbs_mod.ui.framework.elements.input.UITrackpad;
import mchorse.bbs_mod.ui.utils.UI;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class UILightFormPanel extends UIFormPanel<LightForm> {
    public UITrackpad level;

    public UILightFormPanel(UIForm editor) {
        super(editor);

        // intValue truncates before the clamp, so 7.9 is stored as 7, and any value outside 0..15
        // ends at the nearest bound.
        this.level = new UITrackpad((v) -> this.form.level.set(Math.max(0, Math.min(15, v.intValue()))));
        this.level.limit(0, 15).integer();

        this.options.add(new IUIElement[] { UI.label(UIKeys.FORMS_EDITORS_STRUCTURE_LIGHT_INTENSITY_LABEL).marginRight(6), this.level});
    }

    @Override
    public void startEdit(LightForm form) {
        super.startEdit(form);

        // The trackpad is filled only after super.startEdit, because the callback writes to
        // this.form.
        this.level.setValue(form.level.get());
    }
}
