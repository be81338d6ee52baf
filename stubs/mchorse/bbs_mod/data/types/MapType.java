// Stand-in for BBS's map data, on a Gson object.
package mchorse.bbs_mod.data.types;

import com.google.gson.JsonObject;

public class MapType extends BaseType {
    public MapType(JsonObject json) { super(json); }

    public boolean has(String key) { return this.json.getAsJsonObject().has(key); }

    public boolean getBool(String key) { return this.json.getAsJsonObject().get(key).getAsBoolean(); }

    public int getInt(String key) { return this.json.getAsJsonObject().get(key).getAsInt(); }

    public String getString(String key) { return this.json.getAsJsonObject().get(key).getAsString(); }

    public MapType getMap(String key) { return new MapType(this.json.getAsJsonObject().getAsJsonObject(key)); }

    public ListType getList(String key) { return new ListType(this.json.getAsJsonObject().getAsJsonArray(key)); }
}
