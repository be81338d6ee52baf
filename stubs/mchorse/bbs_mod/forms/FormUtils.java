// Stand-in for BBS's FormUtils: the registered form of an id, with its values and parts.
package mchorse.bbs_mod.forms;

import mchorse.bbs_mod.BBSMod;
import mchorse.bbs_mod.data.types.*;
import mchorse.bbs_mod.forms.forms.*;
import mchorse.bbs_mod.settings.values.numeric.ValueInt;

public class FormUtils {
    public static Form fromData(MapType data) {
        Class<? extends Form> type = BBSMod.getForms().get(data.getString("id"));
        if (type == null) return null;
        Form form;
        try {
            form = type.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Only integer values and body parts are restored here; BBS's forms read every property.
        for (ValueInt value : form.values) if (data.has(value.id)) value.set(data.getInt(value.id));
        if (data.has("parts")) {
            for (BaseType part : data.getList("parts")) {
                Form child = fromData(part.asMap().getMap("form"));
                if (child != null) form.parts.add(new BodyPart(child));
            }
        }
        return form;
    }
}
