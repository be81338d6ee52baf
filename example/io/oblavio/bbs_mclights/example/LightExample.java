package io.oblavio.bbs_mclights.example;

import com.google.gson.JsonParser;

import mchorse.bbs_mod.data.types.MapType;
import mchorse.bbs_mod.forms.FormUtils;
import mchorse.bbs_mod.morphing.Morph;

import net.minecraft.class_243;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2741;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * The game's part, run through the launcher on the server side: a player morphed into a light
 * form of level 12 walks a few blocks.
 */
public class LightExample {
    public static void main(String[] args) {
        MinecraftServer server = new MinecraftServer();
        class_3218 world = new class_3218(server);
        server.start();

        class_3222 player = new class_3222("Steve");
        world.entities.add(player);
        Morph.getMorph(player).setForm(FormUtils.fromData(new MapType(JsonParser.parseString("{\"id\": \"bbs:light\", \"light_level\": 12}").getAsJsonObject())));
        server.tick();
        print(world, player);

        player.pos = new class_243(5, 0, 3);
        server.tick();
        print(world, player);
    }

    private static void print(class_3218 world, class_3222 player) {
        System.out.println("Player at " + player.pos + ", eyes in " + class_2338.method_49638(player.method_33571()));
        for (class_2338 pos : class_2338.method_10097(new class_2338(-8, -8, -8), new class_2338(8, 8, 8))) {
            if (world.method_8320(pos).method_27852(class_2246.field_31037)) {
                System.out.println("  light block at " + pos + ", level " + world.method_8320(pos).method_11654(class_2741.field_12538));
            }
        }
    }
}
