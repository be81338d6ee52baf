/*
 * Starts a server with one world, adds a player named Steve and morphs it into a form read from
 * JSON with id bbs:light and light_level 12. The player is then put at x 0 and at x 5 in turn,
 * with one server tick after each move. After each tick, every position method_10097 gives for the
 * corners (0, 1, 0) and (5, 1, 0) whose state is not method_26215 is printed with the player's x.
 */
package io.oblavio.bbs_mclights.example;

import com.google.gson.JsonParser;

import mchorse.bbs_mod.data.types.MapType;
import mchorse.bbs_mod.forms.FormUtils;
import mchorse.bbs_mod.morphing.Morph;

import net.minecraft.class_243;
import net.minecraft.class_2338;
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
        for (int x = 0; x < 10; x += 5) {
            player.pos = new class_243(x, 0, 0);
            server.tick();
            for (class_2338 block : class_2338.method_10097(new class_2338(0, 1, 0), new class_2338(5, 1, 0))) {
                if (!world.method_8320(block).method_26215()) System.out.println("Player at x " + x + ": " + world.method_8320(block) + " at " + block);
            }
        }
    }
}
