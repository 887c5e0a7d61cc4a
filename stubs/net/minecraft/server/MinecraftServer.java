// Stand-in for Minecraft's integrated server: one overworld, its players and commands, ticks and stop.
package net.minecraft.server;

import java.io.File;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3324;

public class MinecraftServer {
	private final class_3218 overworld;
	private final class_3324 playerManager = new class_3324();
	private final CommandDispatcher<class_2168> commands = new CommandDispatcher<>();
	private int ticks;

	/** Opens the world folder and registers the commands. */
	public MinecraftServer(File worldDirectory) {
		overworld = new class_3218(this, new File(worldDirectory, "data"));
		// Listeners get null for the registry access, which the game always supplies.
		CommandRegistrationCallback.EVENT.listeners.forEach(l -> l.register(commands, null, class_2170.class_5364.INTEGRATED));
	}

	public class_3218 method_30002() { return overworld; }

	public class_3324 method_3760() { return playerManager; }

	public int method_3780() { return ticks; }

	public void join(class_3222 player) {
		playerManager.method_14571().add(player);
		overworld.spawn(player);
		// A null packet sender is passed to JOIN listeners, where the game gives a real one.
		ServerPlayConnectionEvents.JOIN.listeners.forEach(l -> l.onPlayReady(new class_3244(player), null, this));
	}

	/** Runs a command as the source; feedback and errors are printed. */
	public void command(class_2168 source, String command) {
		try {
			commands.execute(command, source);
		} catch (CommandSyntaxException e) {
			System.out.println(e.getMessage());
		}
	}

	public void tick() {
		ticks++;
		overworld.tickTime();
		ServerTickEvents.END_SERVER_TICK.listeners.forEach(l -> l.onEndTick(this));
	}

	public void stop() {
		overworld.method_17983().save();
		ServerLifecycleEvents.SERVER_STOPPED.listeners.forEach(l -> l.onServerStopped(this));
	}
}
