// Stand-in for Minecraft's server: its worlds and its tick count, firing Fabric API's events.
package net.minecraft.server;

import java.util.*;

import net.fabricmc.fabric.api.event.lifecycle.v1.*;
import net.minecraft.class_3218;

public class MinecraftServer {
    public final List<class_3218> worlds = new ArrayList<>();
    private int ticks;
    public int method_3780() { return this.ticks; }
    public void start() { ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(this); }

    public void tick() {
        this.ticks++;
        for (class_3218 world : this.worlds) ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(world);
    }
}
