// Stand-in for BBS's map data, on a Gson object.
package mchorse.bbs_mod.data.types;

import com.google.gson.*;

public class MapType extends BaseType {
    public MapType(JsonObject json) { super(json); }
    private JsonElement get(String key) { return this.json.getAsJsonObject().get(key); }
    public boolean has(String key) { return this.get(key) != null; }
    /**
     * Missing keys make these getters throw NullPointerException; BBS's MapType returns defaults.
     */
    public boolean getBool(String key) { return this.get(key).getAsBoolean(); }
    public int getInt(String key) { return this.get(key).getAsInt(); }
    public String getString(String key) { return this.get(key).getAsString(); }
    public MapType getMap(String key) { return new MapType(this.get(key).getAsJsonObject()); }
    public ListType getList(String key) { return new ListType(this.get(key).getAsJsonArray()); }
}
