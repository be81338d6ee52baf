// Stand-in for BBS's list data, on a Gson array.
package mchorse.bbs_mod.data.types;

import com.google.gson.JsonArray;

import java.util.Iterator;

public class ListType extends BaseType implements Iterable<BaseType> {
    public ListType(JsonArray json) { super(json); }

    @Override
    public Iterator<BaseType> iterator() { return this.json.getAsJsonArray().asList().stream().map(BaseType::of).iterator(); }
}
