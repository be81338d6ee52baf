// Stand-in for BBS's data reader: JSON through Gson.
package mchorse.bbs_mod.data;

import com.google.gson.JsonParser;

import java.io.*;
import java.nio.file.Files;

import mchorse.bbs_mod.data.types.BaseType;

public class DataToString {
    public static BaseType read(File file) throws IOException { return BaseType.of(JsonParser.parseString(Files.readString(file.toPath()))); }
}
