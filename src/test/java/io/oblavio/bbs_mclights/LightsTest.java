/*
 * Runs the mod through KnotRunner and checks the light blocks it keeps in a server world for each
 * kind of source: a morphed player, an entity that provides a form, mobs matched by
 * selectors.json, a model block entity and a film's replays. Each test sets up its sources,
 * advances the server with tick and reads light(x), the level one block above y 64 in column x at
 * z 0. Other tests cover stone in the way, the light form editor and the block light handed to
 * rendering.
 */
package io.oblavio.bbs_mclights;

import com.google.gson.JsonParser;
import com.mojang.brigadier.StringReader;

import io.oblavio.bbs_mclights.client.ui.forms.editors.forms.UILightForm;
import io.oblavio.bbs_mclights.client.ui.forms.editors.panels.UILightFormPanel;
import io.oblavio.bbs_mclights.forms.LightForm;

import java.io.File;
import java.nio.file.Files;

import mchorse.bbs_mod.BBSMod;
import mchorse.bbs_mod.BBSSettings;
import mchorse.bbs_mod.actions.ActionPlayer;
import mchorse.bbs_mod.blocks.entities.ModelBlockEntity;
import mchorse.bbs_mod.data.types.MapType;
import mchorse.bbs_mod.entity.IEntityFormProvider;
import mchorse.bbs_mod.film.Film;
import mchorse.bbs_mod.film.replays.Replay;
import mchorse.bbs_mod.forms.FormUtils;
import mchorse.bbs_mod.forms.forms.Form;
import mchorse.bbs_mod.forms.renderers.FormRenderer;
import mchorse.bbs_mod.forms.renderers.FormRenderingContext;
import mchorse.bbs_mod.morphing.Morph;
import mchorse.bbs_mod.ui.forms.editors.UIFormEditor;
import mchorse.bbs_mod.ui.forms.editors.forms.UIForm;

import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(KnotRunner.class)
public class LightsTest {
    private static final class_2680 STONE = new class_2248("stone").method_9564();
    /**
     * Static, so it keeps counting across tests: each selectors call gives the file a later
     * modification time than the call before, in steps of 1000 ms (1000, 2000, ...).
     */
    private static long fileStamp;

    /**
     * The fields are set in this order because the world needs the server and spawn needs the
     * world; JUnit 4 builds a new instance for each test, so each test gets its own server, world
     * and Steve at x 0.5.
     */
    private final MinecraftServer server = new MinecraftServer();
    private final class_3218 world = new class_3218(this.server);
    private final class_3222 player = this.spawn(new class_3222("Steve"), 0.5);

    public LightsTest() { this.server.start(); }

    private static class Actor extends class_1309 implements IEntityFormProvider {
        Form form;

        Actor() { super(new class_1299(new class_2960("bbs", "actor")), "Actor"); }

        public Form getForm() { return this.form; }
    }

    /**
     * A model form whose one part is a light form of the given level. Gson's JsonParser parses
     * leniently, so the unquoted keys and single quotes are accepted.
     */
    private static Form lit(int level) {
        return FormUtils.fromData(new MapType(JsonParser.parseString("{id: 'bbs:model', parts: [{form: {id: 'bbs:light', light_level: " + level + "}}]}").getAsJsonObject()));
    }

    /**
     * The entity stands at (x, 64, 0.5), so with x = 10.5 its light is read by light(10).
     */
    private <T extends class_1309> T spawn(T entity, double x) {
        entity.pos = new class_243(x, 64, 0.5);
        this.world.entities.add(entity);
        return entity;
    }

    private class_1309 mob(String type, String name, double x, String nbt) throws Exception {
        class_1309 mob = this.spawn(new class_1309(new class_1299(new class_2960("minecraft", type)), name), x);
        mob.nbt = new class_2522(new StringReader(nbt)).method_10727();
        return mob;
    }

    /**
     * Gives 0 when the block at (x, 65, 0) is not class_2246.field_31037, otherwise that state's
     * class_2741.field_12538 value.
     */
    private int light(int x) {
        class_2680 state = this.world.method_8320(new class_2338(x, 65, 0));
        return state.method_27852(class_2246.field_31037) ? state.method_11654(class_2741.field_12538) : 0;
    }

    private void tick(int ticks) { for (int i = 0; i < ticks; i++) this.server.tick(); }

    /** Writes selectors.json, ' for ", and ticks to tick 199: it is read on the next. */
    private void selectors(String whitelist, String selectors) throws Exception {
        BBSMod.settingsFolder = Files.createTempDirectory("settings").toFile();
        File file = BBSMod.getSettingsPath("selectors.json");
        Files.writeString(file.toPath(), "{\"selectors\": [" + selectors.replace('\'', '"') + "]}");
        file.setLastModified(++fileStamp * 1000);
        BBSSettings.entitySelectorsPropertyWhitelist.set(whitelist);
        this.tick(199);
    }

    @Test
    public void morphedPlayerCarriesItsLight() {
        Morph.getMorph(this.player).setForm(lit(12));
        this.tick(1);
        assertEquals(12, this.light(0));

        this.player.pos = new class_243(3.5, 64, 0.5);
        this.tick(1);
        assertEquals(0, this.light(0));
        assertEquals(12, this.light(3));

        class_3218 nether = new class_3218(this.server);
        this.world.entities.remove(this.player);
        this.tick(1);
        assertEquals(0, this.light(3));
        nether.entities.add(this.player);
        this.tick(1);

        // Back in the first world column 3 is lit again, and the nether's state at (3, 65, 0) must
        // give method_26215 true once the player has left.
        nether.entities.remove(this.player);
        this.world.entities.add(this.player);
        this.tick(1);
        assertEquals(12, this.light(3));
        assertTrue(nether.method_8320(new class_2338(3, 65, 0)).method_26215());

        Morph.getMorph(this.player).setForm(new Form());
        this.tick(1);
        assertEquals(0, this.light(3));
    }

    @Test
    public void actorNearAPlayerIsLitUntilItsFormGoes() {
        Actor actor = this.spawn(new Actor(), 10.5);
        actor.form = lit(6);
        this.tick(1);
        assertEquals(6, this.light(10));

        actor.form = null;
        this.tick(1);
        assertEquals(0, this.light(10));

        actor.form = lit(6);
        this.tick(1);
        this.world.entities.remove(actor);
        this.tick(1);
        assertEquals(0, this.light(10));
    }

    @Test
    public void selectorsLightTheMobsTheyMatchUntilTheyNoLongerDo() throws Exception {
        class_1309 matched = this.mob("zombie", "Glow", 4.5, "{Health:20.0f,Air:3s}");
        this.mob("zombie", "Other", 6.5, "{Health:20.0f}");
        this.mob("zombie", "Glow", 8.5, "{Health:10.0f}");
        this.mob("skeleton", "", 10.5, "{Health:5.0f,Attributes:{Speed:1,Armor:2}}");
        this.mob("skeleton", "", 12.5, "{Attributes:{Speed:2}}");
        this.mob("creeper", "", 14.5, "{}");
        // Traced: the mob at 4.5 matches the first selector on name Glow and Health 20.0f, its
        // extra Air key not being asked for, and gets 7. The mob at 6.5 fails on name, and 8.5
        // fails on Health 10.0f. At 10.5, Attributes {Speed:1,Armor:2} holds the Speed:1 asked, so
        // it gets 4, while 12.5 has Speed:2 and gets 0. The creeper gets 5 from the last selector,
        // since the earlier creeper selector has no form. The whitelist carries spaces and a
        // trailing comma, and the form-only selector names no entity.
        this.selectors(" Health , Attributes ,", "{'entity': 'minecraft:zombie', 'name': 'Glow', 'nbt': '{Health:20.0f}', 'form': {'id': 'bbs:light', 'light_level': 7}},"
            + "{'entity': 'minecraft:skeleton', 'nbt': '{Attributes:{Speed:1}}', 'form': {'id': 'bbs:light', 'light_level': 4}},"
            + "{'entity': 'minecraft:creeper'}, {'form': {'id': 'bbs:light'}}, {'entity': 'minecraft:creeper', 'form': {'id': 'bbs:light', 'light_level': 5}}");
        assertEquals(0, this.light(4));

        this.tick(1);
        assertEquals(7, this.light(4));
        assertEquals(0, this.light(6) + this.light(8) + this.light(12));
        assertEquals(4, this.light(10));
        assertEquals(5, this.light(14));

        // After the rename the mob no longer matches, and its light goes on the next tick.
        matched.name = "Other";
        this.tick(1);
        assertEquals(0, this.light(4));
    }

    @Test
    public void modelBlockIsLitWhileItStands() {
        this.spawn(new class_3222("Steve"), 100.5);
        ModelBlockEntity block = new ModelBlockEntity();
        block.getProperties().setForm(lit(9));
        this.world.blockEntities.put(new class_2338(103, 64, 0), block);
        this.tick(10);
        assertEquals(9, this.light(103));

        this.world.blockEntities.clear();
        this.tick(10);
        assertEquals(0, this.light(103));
    }

    @Test
    public void playedReplayCarriesItsLightWhileEnabled() {
        Film film = new Film("film");
        // Three replays move 10 blocks along x between keyframes 0 and 10 at y 64; the second is
        // an actor and the third is disabled, and neither of these lights its column.
        for (double x : new double[] {0.5, 20.5, 30.5}) {
            Replay replay = new Replay("at " + x);
            replay.keyframes.x.put(0.0, x);
            replay.keyframes.x.put(10.0, x + 10);
            replay.keyframes.y.put(0.0, 64.0);
            replay.form.set(lit(8));
            film.replays.getList().add(replay);
        }
        Replay walker = film.replays.getList().get(0);
        film.replays.getList().get(1).actor.set(true);
        film.replays.getList().get(2).enabled.set(false);
        // Lights follow each player.tick() here, with no server tick. The first call plays tick 0
        // at x 0.5 and lights column 0; the second plays tick 1, where x = 0.5 + 10 × 1/10 = 1.5,
        // so the light moves to column 1.
        ActionPlayer player = new ActionPlayer(this.world, film, 100);
        player.tick();
        assertEquals(8, this.light(0));
        assertEquals(0, this.light(20) + this.light(30));

        player.tick();
        assertEquals(0, this.light(0));
        assertEquals(8, this.light(1));

        walker.enabled.set(false);
        player.tick();
        assertEquals(0, this.light(1) + this.light(2));
    }

    @Test
    public void takenBlocksPushTheLightAsideAndSolidOnesStay() {
        Iterable<class_2338> walled = class_2338.method_10097(new class_2338(19, 65, -1), new class_2338(21, 67, 1));
        // Stone fills column 0 at y 65 and 66, z -1 to 1, where Steve's light would go; walled
        // covers x 19 to 21, y 65 to 67, z -1 to 1 around Alex's column 20.
        for (class_2338 pos : class_2338.method_10097(new class_2338(0, 65, -1), new class_2338(0, 66, 1))) this.world.method_8652(pos, STONE, 3);
        for (class_2338 pos : walled) this.world.method_8652(pos, STONE, 3);
        Morph.getMorph(this.player).setForm(lit(5));
        Morph.getMorph(this.spawn(new class_3222("Alex"), 20.5)).setForm(lit(5));
        this.tick(1);

        // With column 0 taken, Steve's light is set in column 1, and Alex's light replaces none of
        // the stone around it.
        assertEquals(5, this.light(1));
        for (class_2338 pos : walled) assertEquals(STONE, this.world.method_8320(pos));
    }

    @Test
    public void formEditorOpensTheLightPanel() {
        LightForm form = new LightForm();
        form.level.set(4);
        UIForm editor = UIFormEditor.createPanel(form);
        editor.startEdit(form);
        UILightFormPanel panel = (UILightFormPanel) editor.view;
        assertEquals(UILightForm.class, editor.getClass());
        assertEquals(4, panel.level.value, 0);

        panel.level.input(20);
        assertEquals(15, form.level.get());
    }

    @Test
    public void lightPartRendersAsBlockLight() {
        // lit(11) swaps block light 3 for 11 and keeps sky light 13, so 3 << 4 | 13 << 20 =
        // 13631536 becomes 11 << 4 | 13 << 20 = 13631664; a plain Form leaves the value unchanged.
        int packed = 3 << 4 | 13 << 20;
        assertEquals(11 << 4 | 13 << 20, render(lit(11), packed));
        assertEquals(packed, render(new Form(), packed));
    }

    private static int render(Form form, int light) {
        // A one-element array lets the anonymous renderer hand back the light it received, because
        // a local it captures must stay effectively final.
        int[] seen = new int[1];
        new FormRenderer<>(form) {
            @Override
            protected void render3D(FormRenderingContext context) {
                seen[0] = context.light;
            }
        }.render(new FormRenderingContext(light));
        return seen[0];
    }
}
