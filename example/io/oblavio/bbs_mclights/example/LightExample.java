package io.oblavio.bbs_mclights.example;

import com.google.gson.JsonParser;

import mchorse.bbs_mod.data.types.MapType;
import mchorse.bbs_mod.forms.FormUtils;
import mchorse.bbs_mod.morphing.Morph;

import net.minecraft.class_243;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/** The game's part, run on the server side: a player morphed into a light walks. */
public class LightExample {
    public static void main(String[] args) {
        MinecraftServer server = new MinecraftServer();
        class_3218 world = new class_3218(server);
        server.start();
        class_3222 player = new class_3222("Steve");
        world.entities.add(player);
        Morph.getMorph(player).setForm(FormUtils.fromData(new MapType(JsonParser.parseString("{\"id\": \"bbs:light\", \"light_level\": 12}").getAsJsonObject())));

        for (class_243 pos : new class_243[] {new class_243(0, 0, 0), new class_243(5, 0, 3)}) {
            player.pos = pos;
            server.tick();
            System.out.println("Player at " + pos + ", eyes in " + class_2338.method_49638(player.method_33571()));
            for (class_2338 block : class_2338.method_10097(new class_2338(-8, -8, -8), new class_2338(8, 8, 8))) {
                class_2680 state = world.method_8320(block);
                if (!state.method_26215()) System.out.println("  " + block + ": " + state);
            }
        }
    }
}
