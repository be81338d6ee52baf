/*
 * Turns light levels carried by BBS forms into field_31037 block states in server worlds. tick
 * runs once per world: players (keyed by UUID) and nearby living entities (keyed by entity id) go
 * through processEntityLight, which places, moves or removes one light per key. removeUnseen then
 * clears keys not met this tick, and every tenth call also scans model blocks. Replays use
 * updateReplayLight with string keys. All state lives in static maps shared by every world, and
 * lightWorlds records where each non-replay light was placed, so that it is removed in that same
 * world.
 */
package io.oblavio.bbs_mclights.server;

import com.mojang.brigadier.StringReader;

import io.oblavio.bbs_mclights.forms.LightForm;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import mchorse.bbs_mod.BBSMod;
import mchorse.bbs_mod.BBSSettings;
import mchorse.bbs_mod.blocks.entities.ModelBlockEntity;
import mchorse.bbs_mod.data.DataToString;
import mchorse.bbs_mod.data.types.BaseType;
import mchorse.bbs_mod.data.types.ListType;
import mchorse.bbs_mod.data.types.MapType;
import mchorse.bbs_mod.entity.IEntityFormProvider;
import mchorse.bbs_mod.forms.FormUtils;
import mchorse.bbs_mod.forms.forms.BodyPart;
import mchorse.bbs_mod.forms.forms.Form;
import mchorse.bbs_mod.morphing.Morph;

import net.minecraft.class_1309;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2487;
import net.minecraft.class_2520;
import net.minecraft.class_2522;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3532;
import net.minecraft.class_7923;

public class LightWorldEmitter {
    /**
     * Each player's last light position and level, keyed by UUID. An entry exists only while a
     * light is tracked for that player.
     */
    private static final Map<UUID, class_2338> playerLights = new HashMap<>();
    private static final Map<UUID, Integer> playerLightLevels = new HashMap<>();
    /**
     * The same pair of maps for other living entities, keyed by the integer id from method_5628.
     */
    private static final Map<Integer, class_2338> actorLights = new HashMap<>();
    private static final Map<Integer, Integer> actorLightLevels = new HashMap<>();
    /**
     * Model block positions mapped to the level last placed for them, and in the next map to where
     * that light went.
     */
    private static final Map<class_2338, Integer> trackedModelBlocks = new HashMap<>();
    private static final Map<class_2338, class_2338> trackedModelLightPos = new HashMap<>();
    private static final Map<String, class_2338> replayLights = new HashMap<>();
    private static final Map<String, Integer> replayLightLevels = new HashMap<>();
    /**
     * Player UUIDs, entity ids and model block positions share this one map.
     */
    private static final Map<Object, class_3218> lightWorlds = new HashMap<>();

    /**
     * Shared by every world that calls tick, so the model block scan runs on every tenth call
     * overall, not on every tenth tick of each world.
     */
    private static int scanTimer = 0;

    public static void tick(class_3218 world) {
        // Selectors are rechecked when this counter is a multiple of 200. loadSelectors returns
        // early unless the file's modification time has changed.
        if (world.method_8503().method_3780() % 200 == 0) {
            loadSelectors();
        }
        // Handle Players
        Set<Object> seen = new HashSet<>();
        for (class_3222 player : world.method_18456()) {
            seen.add(player.method_5667());
            Form form = Morph.getMorph(player).getForm();
            processEntityLight(world, player.method_5667(), player, form, playerLights, playerLightLevels);
        }

        // Handle Actors (BBS Entities)
        // We scan for living entities around players
        for (class_3222 player : world.method_18456()) {
            class_2338 origin = player.method_24515();
            // Each player contributes an area built from its position and 48.0. An entity near
            // several players is therefore processed once per player.
            class_238 area = new class_238(origin).method_1014(48.0);
            for (class_1309 entity : world.method_8390(class_1309.class, area, e -> true)) {
                Form form = null;
                if (entity instanceof IEntityFormProvider provider) {
                    form = provider.getForm();
                } else {
                    // If not a BBS entity, check the server-side selectors
                    ServerSelector match = getMatchingSelector(entity);
                    // The first matching selector in file order supplies the form. With no match,
                    // the form stays null.
                    if (match != null) {
                        form = match.form;
                    }
                }

                seen.add(entity.method_5628());
                // Entities without a form get level 0, which removes any light tracked for them.
                processEntityLight(world, entity.method_5628(), entity, form, actorLights, actorLightLevels);
            }
        }
        // Entities gone from this world or out of range lose their lights.
        removeUnseen(world, seen, playerLights, playerLightLevels);
        removeUnseen(world, seen, actorLights, actorLightLevels);

        // Handle Model Blocks
        if (scanTimer++ % 10 == 0) {
            updateModelBlockLights(world);
        }
    }

    /**
     * Reconciles one key's light with the level taken from form. Level 0 removes a tracked light
     * from the world it was placed in. A higher level places a light near the entity's
     * method_33571() position and drops the old one if it moved. entity is used only when the
     * level is above 0, so removeUnseen can pass null for both entity and form.
     */
    private static <T> void processEntityLight(class_3218 world, T id, class_1309 entity, Form form, Map<T, class_2338> posMap, Map<T, Integer> levelMap) {
        int level = getLightLevel(form);
        class_2338 lastPos = posMap.get(id);
        Integer lastLevel = levelMap.get(id);
        // A light is removed in the world it was placed in.
        class_3218 lastWorld = lightWorlds.getOrDefault(id, world);
        if (level > 0) {
            class_2338 desiredPos = class_2338.method_49638(entity.method_33571());
            // Check if position and intensity are still the same
            if (lastWorld == world && lastPos != null && lastPos.equals(desiredPos) && lastLevel != null && lastLevel == level) {
                return;
            }
            class_2338 currentPos = findLightPlacement(world, desiredPos);
            placeLight(world, currentPos, level);
            // The new light exists before the old one is removed. The old one is kept when it is
            // the same spot in the same world, since removing it would erase the light just
            // placed.
            if (lastPos != null && (lastWorld != world || !lastPos.equals(currentPos))) {
                removeLight(lastWorld, lastPos);
            }
            posMap.put(id, currentPos.method_10062());
            levelMap.put(id, level);
            lightWorlds.put(id, world);
        } else if (lastPos != null) {
            removeLight(lastWorld, lastPos);
            posMap.remove(id);
            levelMap.remove(id);
            lightWorlds.remove(id);
        }
    }

    /**
     * Removes lights for this world's keys that were not seen this tick. Keys from other worlds
     * wait for their own world's tick. The key set is copied because processEntityLight removes
     * entries while the loop runs.
     */
    private static <T> void removeUnseen(class_3218 world, Set<Object> seen, Map<T, class_2338> posMap, Map<T, Integer> levelMap) {
        for (T id : new ArrayList<>(posMap.keySet())) {
            if (lightWorlds.get(id) == world && !seen.contains(id)) processEntityLight(world, id, null, null, posMap, levelMap);
        }
    }

    /**
     * Scans offsets -10 to +10 on each axis around every player for model blocks whose form
     * carries a light. A light is placed near method_10084() of each such block. A second pass
     * then drops tracked blocks whose entity is gone or whose level fell to 0.
     */
    private static void updateModelBlockLights(class_3218 world) {
        // Find all model blocks near players
        for (class_3222 player : world.method_18456()) {
            class_2338 origin = player.method_24515();
            int r = 10;
            for (class_2338 p : class_2338.method_10097(origin.method_10069(-r, -r, -r), origin.method_10069(r, r, r))) {
                class_2586 be = world.method_8321(p);
                if (be instanceof ModelBlockEntity modelBE) {
                    int level = getLightLevel(modelBE.getProperties().getForm());
                    if (level > 0) {
                        class_2338 lightPos = findLightPlacement(world, p.method_10084());
                        // Check if light intensity changed for this model block
                        if (!trackedModelBlocks.containsKey(p) || trackedModelBlocks.get(p) != level) {
                            placeLight(world, lightPos, level);
                            class_2338 lastLightPos = trackedModelLightPos.get(p);
                            if (lastLightPos != null && !lastLightPos.equals(lightPos)) removeLight(world, lastLightPos);
                            trackedModelBlocks.put(p.method_10062(), level);
                            trackedModelLightPos.put(p.method_10062(), lightPos.method_10062());
                            lightWorlds.put(p.method_10062(), world);
                        }
                    }
                }
            }
        }
        // Clean up tracked model blocks that were removed or updated
        Iterator<Map.Entry<class_2338, Integer>> it = trackedModelBlocks.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<class_2338, Integer> entry = it.next();
            class_2338 modelPos = entry.getKey();
            // Entries of other worlds are skipped; the chunk check takes chunk coordinates
            if (lightWorlds.get(modelPos) != world || !world.method_8393(modelPos.method_10263() >> 4, modelPos.method_10260() >> 4)) continue;
            // Entries in chunks that fail method_8393 are kept and checked again on a later scan.
            class_2586 be = world.method_8321(modelPos);
            if (!(be instanceof ModelBlockEntity modelBE) || getLightLevel(modelBE.getProperties().getForm()) <= 0) {
                class_2338 lastLightPos = trackedModelLightPos.get(modelPos);
                if (lastLightPos != null) {
                    removeLight(world, lastLightPos);
                }
                it.remove();
                trackedModelLightPos.remove(modelPos);
                lightWorlds.remove(modelPos);
            }
        }
    }

    /**
     * Writes field_31037 with field_12538 set to level only where the current state passes
     * method_26215(), or is field_31037 at another level. Any other block stays, yet callers still
     * record the position.
     */
    private static void placeLight(class_3218 world, class_2338 pos, int level) {
        class_2680 current = world.method_8320(pos);
        if (current.method_26215() || (current.method_27852(class_2246.field_31037) && current.method_11654(class_2741.field_12538) != level)) {
            world.method_8652(pos, class_2246.field_31037.method_9564().method_11657(class_2741.field_12538, level), 3);
        }
    }

    /**
     * Sets the spot to field_10124 only if it still holds field_31037, so a block placed there
     * since then survives.
     */
    private static void removeLight(class_3218 world, class_2338 pos) {
        if (world.method_8320(pos).method_27852(class_2246.field_31037)) {
            world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
        }
    }

    /**
     * Returns preferred when it is free (method_26215 or already field_31037). Otherwise it
     * returns the first free one of ten offsets, in the listed order. If none is free, preferred
     * is returned anyway, and placeLight then writes nothing there.
     */
    private static class_2338 findLightPlacement(class_3218 world, class_2338 preferred) {
        class_2680 state = world.method_8320(preferred);
        if (state.method_26215() || state.method_27852(class_2246.field_31037)) return preferred.method_10062();
        class_2338[] candidates = {
            preferred.method_10084(), preferred.method_10095(), preferred.method_10072(), preferred.method_10078(), preferred.method_10067(), preferred.method_10086(2),
            preferred.method_10078().method_10084(), preferred.method_10067().method_10084(), preferred.method_10095().method_10084(), preferred.method_10072().method_10084()
        };
        for (class_2338 c : candidates) {
            class_2680 s = world.method_8320(c);
            if (s.method_26215() || s.method_27852(class_2246.field_31037)) return c.method_10062();
        }
        return preferred.method_10062();
    }

    /**
     * Takes the form's own level if it is a LightForm, otherwise the level of the first LightForm
     * among its parts. A null form, or one with no LightForm part, gives 0, which every caller
     * treats as no light.
     */
    public static int getLightLevel(Form form) {
        if (form == null) return 0;
        if (form instanceof LightForm lightForm) {
            return class_3532.method_15340(lightForm.level.get(), 0, 15);
        }
        // Scan parts for any LightForm
        for (BodyPart part : form.parts.getAllTyped()) {
            if (part.getForm() instanceof LightForm lightForm) {
                return class_3532.method_15340(lightForm.level.get(), 0, 15);
            }
        }
        return 0;
    }

    // Server-side selectors support
    private static long lastSelectorsLoad = 0L;
    private static List<ServerSelector> serverSelectors = new ArrayList<>();

    /**
     * Reads selectors.json from the BBS settings path. An entry is kept when "enabled" is absent
     * or true, it has both "entity" and "form", and any "nbt" it has parses. "name" defaults to
     * empty. lastSelectorsLoad is set only after a full read, so a failed read is tried again at
     * the next check.
     */
    private static void loadSelectors() {
        try {
            File file = BBSMod.getSettingsPath("selectors.json");
            if (file == null || !file.isFile()) return;
            long lm = file.lastModified();
            if (lm == lastSelectorsLoad) return;
            // Parsed into a new list, so an exception keeps the last selectors until a later read.
            List<ServerSelector> loaded = new ArrayList<>();
            MapType data = DataToString.read(file).asMap();
            ListType selectors = data.getList("selectors");
            for (BaseType selectorType : selectors) {
                if (!selectorType.isMap()) continue;
                MapType sel = selectorType.asMap();
                boolean enabled = !sel.has("enabled") || sel.getBool("enabled");
                if (!enabled) continue;

                String entityId = sel.has("entity") ? sel.getString("entity") : null;
                String name = sel.has("name") ? sel.getString("name") : "";
                class_2487 nbt = null;
                if (sel.has("nbt")) {
                    try {
                        // A selector with an unparsable NBT string is dropped.
                        nbt = new class_2522(new StringReader(sel.getString("nbt"))).method_10727();
                    } catch (Exception e) {
                        continue;
                    }
                }
                Form form = sel.has("form") ? FormUtils.fromData(sel.getMap("form")) : null;
                if (entityId != null && form != null) {
                    loaded.add(new ServerSelector(entityId, name, nbt, form));
                }
            }
            serverSelectors = loaded;
            lastSelectorsLoad = lm;
        } catch (Exception e) {}
    }

    /**
     * Matches when entityId equals the id string for method_5864(), the name is empty or equals
     * the plain text of method_5476(), and any selector NBT is contained in the entity's filtered
     * compound.
     */
    private static ServerSelector getMatchingSelector(class_1309 mcEntity) {
        if (serverSelectors.isEmpty()) return null;
        class_2960 id = class_7923.field_41177.method_10221(mcEntity.method_5864());
        class_2561 displayName = mcEntity.method_5476();
        String plain = displayName == null ? "" : displayName.getString();

        for (ServerSelector s : serverSelectors) {
            if (!id.toString().equals(s.entityId)) continue;
            if (!s.name.isEmpty() && !Objects.equals(plain, s.name)) continue;

            if (s.nbt != null) {
                class_2487 entityCompound = mcEntity.method_5647(new class_2487());
                class_2487 filtered = filterNbt(entityCompound);
                if (!compareNbt(s.nbt, filtered)) continue;
            }
            return s;
        }
        return null;
    }

    /**
     * Keeps only the keys listed, comma separated, in entitySelectorsPropertyWhitelist. For
     * example, "A, ,B" keeps A and B after trimming and skips the blank entry.
     */
    private static class_2487 filterNbt(class_2487 base) {
        class_2487 filtered = new class_2487();
        for (String key : BBSSettings.entitySelectorsPropertyWhitelist.get().split(",")) {
            key = key.trim();
            if (key.isEmpty()) continue;
            class_2520 element = base.method_10580(key);
            if (element != null) {
                filtered.method_10566(key, element);
            }
        }
        return filtered;
    }

    /**
     * True when every key of source has an equal value in base. Compounds on both sides are
     * compared recursively, so base may hold extra keys. A key missing from base fails: with
     * whitelist "A" and selector keys A and C, C is gone after filtering, so the selector never
     * matches.
     */
    private static boolean compareNbt(class_2487 source, class_2487 base) {
        for (String key : source.method_10541()) {
            class_2520 a = source.method_10580(key);
            class_2520 b = base.method_10580(key);
            if (a instanceof class_2487 aCompound && b instanceof class_2487 bCompound) {
                if (!compareNbt(aCompound, bCompound)) return false;
                continue;
            }
            if (!Objects.equals(a, b)) return false;
        }
        return true;
    }

    /**
     * entityId and form are never null. An empty name matches any name, and a null nbt skips the
     * NBT test.
     */
    private static class ServerSelector {
        public final String entityId;
        public final String name;
        public final class_2487 nbt;
        public final Form form;

        public ServerSelector(String entityId, String name, class_2487 nbt, Form form) {
            this.entityId = entityId;
            this.name = name;
            this.nbt = nbt;
            this.form = form;
        }
    }

    /**
     * Applies the same place-then-remove rules as processEntityLight to replay keys, but stores no
     * world, so removal uses the world passed in now. The comparison uses the position after
     * findLightPlacement, so an unchanged shifted light is not placed again.
     */
    public static void updateReplayLight(class_3218 world, String key, class_2338 desiredPos, int level) {
        if (level > 0) {
            class_2338 pos = findLightPlacement(world, desiredPos);
            class_2338 lastPos = replayLights.get(key);
            Integer lastLevel = replayLightLevels.get(key);
            if (lastPos == null || !lastPos.equals(pos) || lastLevel == null || lastLevel != level) {
                placeLight(world, pos, level);
                if (lastPos != null && !lastPos.equals(pos)) {
                    removeLight(world, lastPos);
                }
                replayLights.put(key, pos.method_10062());
                replayLightLevels.put(key, level);
            }
        } else {
            class_2338 lastPos = replayLights.get(key);
            if (lastPos != null) {
                removeLight(world, lastPos);
                replayLights.remove(key);
                replayLightLevels.remove(key);
            }
        }
    }
}
