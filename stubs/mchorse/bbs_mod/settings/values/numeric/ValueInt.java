// Stand-in for BBS's integer value.
package mchorse.bbs_mod.settings.values.numeric;

public class ValueInt {
    public final String id;
    private int value;
    public ValueInt(String id, int defaultValue) { this.id = id; this.value = defaultValue; }
    public int get() { return this.value; }
    public void set(int value) { this.value = value; }
}
