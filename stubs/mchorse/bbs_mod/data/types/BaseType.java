// Stand-in for BBS's data type, on a Gson element.
package mchorse.bbs_mod.data.types;

import com.google.gson.JsonElement;

public class BaseType {
    protected final JsonElement json;
    BaseType(JsonElement json) { this.json = json; }

    public static BaseType of(JsonElement json) {
        if (json.isJsonObject()) return new MapType(json.getAsJsonObject());
        return json.isJsonArray() ? new ListType(json.getAsJsonArray()) : new BaseType(json);
    }

    public boolean isMap() { return this instanceof MapType; }
    public MapType asMap() { return (MapType) this; }
}
