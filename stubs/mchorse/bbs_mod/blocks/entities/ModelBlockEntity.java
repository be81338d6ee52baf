// Stand-in for BBS's model block entity: a block that shows a form.
package mchorse.bbs_mod.blocks.entities;

import mchorse.bbs_mod.forms.forms.Form;

import net.minecraft.class_2586;

public class ModelBlockEntity extends class_2586 {
    private final Properties properties = new Properties();
    public Properties getProperties() { return this.properties; }

    public static class Properties {
        private Form form;

        public Form getForm() { return this.form; }

        public void setForm(Form form) { this.form = form; }
    }
}
