// Stand-in for BBS's rendering context: light packed as block << 4 | sky << 20.
package mchorse.bbs_mod.forms.renderers;

public class FormRenderingContext {
    public int light;
    public FormRenderingContext(int light) { this.light = light; }
}
