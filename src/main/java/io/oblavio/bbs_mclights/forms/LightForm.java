/*
 * A form whose single added value is an integer light level, stored under "light_level" and
 * starting at 15.
 */
package io.oblavio.bbs_mclights.forms;

import mchorse.bbs_mod.forms.forms.Form;
import mchorse.bbs_mod.settings.values.numeric.ValueInt;

public class LightForm extends Form {
    public final ValueInt level = new ValueInt("light_level", 15);

    public LightForm() {
        this.add(this.level);
    }
}
