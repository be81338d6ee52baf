package io.oblavio.bbs_mclights;

import com.google.gson.JsonParser;

import io.oblavio.bbs_mclights.forms.LightForm;

import mchorse.bbs_mod.data.types.MapType;
import mchorse.bbs_mod.forms.FormUtils;
import mchorse.bbs_mod.forms.forms.Form;

import net.minecraft.server.MinecraftServer;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;

@RunWith(KnotRunner.class)
public class LightFormTest {
    public static Form form(String json) {
        return FormUtils.fromData(new MapType(JsonParser.parseString(json).getAsJsonObject()));
    }

    @Test
    public void serverStartRegistersTheLightForm() {
        new MinecraftServer().start();

        assertEquals(9, ((LightForm) form("{\"id\": \"bbs:light\", \"light_level\": 9}")).level.get());
        assertEquals(15, ((LightForm) form("{\"id\": \"bbs:light\"}")).level.get());
    }
}
