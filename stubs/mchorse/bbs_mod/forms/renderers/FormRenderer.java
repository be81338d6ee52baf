// Stand-in for BBS's form renderer: render hands the context to render3D.
package mchorse.bbs_mod.forms.renderers;

import mchorse.bbs_mod.forms.forms.Form;

public abstract class FormRenderer<T extends Form> {
    protected T form;
    public FormRenderer(T form) { this.form = form; }
    public void render(FormRenderingContext context) { this.render3D(context); }
    protected abstract void render3D(FormRenderingContext context);
}
