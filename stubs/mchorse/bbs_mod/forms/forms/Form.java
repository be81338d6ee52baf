// Stand-in for BBS's Form: its values and its body parts.
package mchorse.bbs_mod.forms.forms;

import java.util.*;

import mchorse.bbs_mod.settings.values.numeric.ValueInt;

public class Form {
    public final List<ValueInt> values = new ArrayList<>();
    public final Parts parts = new Parts();
    public void add(ValueInt value) { this.values.add(value); }

    public static class Parts extends ArrayList<BodyPart> {
        public List<BodyPart> getAllTyped() { return this; }
    }
}
