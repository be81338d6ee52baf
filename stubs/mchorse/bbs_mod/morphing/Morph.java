// Stand-in for BBS's Morph: the form an entity is morphed into.
package mchorse.bbs_mod.morphing;

import java.util.*;

import mchorse.bbs_mod.forms.forms.Form;

import net.minecraft.class_1309;

public class Morph {
    private static final Map<class_1309, Morph> morphs = new WeakHashMap<>();
    private Form form;
    public static Morph getMorph(class_1309 entity) { return morphs.computeIfAbsent(entity, e -> new Morph()); }
    public Form getForm() { return this.form; }
    public void setForm(Form form) { this.form = form; }
}
