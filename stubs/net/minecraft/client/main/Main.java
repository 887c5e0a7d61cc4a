// Stand-in game: does Fabric Loader's part (loads the mod from fabric.mod.json) and Minecraft's (runs the server and one
// local client 20 ticks a second, taking console commands), and prints what a player would see and hear.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2168;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2902;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class Main {
	private Main() {}

	public static void main(String[] args) throws Exception {
		loadMods();
		MinecraftServer server = new MinecraftServer(new File(args.length > 0 ? args[0] : "run/world"));
		class_3218 world = server.method_30002();
		world.spawn(new class_1309(world, "Mob in the open", 4.5D, 4.0D, 0.5D));
		world.spawn(new class_1309(world, "Mob under a roof", 0.5D, 4.0D, 4.5D));
		for (int x = -1; x <= 1; x++) {
			for (int z = 3; z <= 5; z++) {
				world.method_8501(new class_2338(x, 7, z), class_2246.BEDROCK.method_9564());
			}
		}
		class_3222 player = new class_3222(server, "Player", 0.5D, 4.0D, 0.5D);
		class_310 client = new class_310(player);
		server.join(player);

		BlockingQueue<String> console = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
				for (String line; (line = in.readLine()) != null; ) {
					console.add(line.trim());
				}
			} catch (IOException e) {
				System.out.println("Console closed: " + e.getMessage());
			}
			console.add("stop");
		});
		reader.setDaemon(true);
		reader.start();

		class_2168 consoleSource = new class_2168(server, 4);
		ticking:
		for (long tick = 1; ; tick++) {
			long start = System.nanoTime();
			for (String line; (line = console.poll()) != null; ) {
				if (line.equals("stop")) {
					break ticking;
				}
				if (!line.isEmpty()) {
					server.command(consoleSource, line);
				}
			}
			// Server and client tick in turn on one thread here, whereas the game runs them on
			// separate threads.
			server.tick();
			client.tick();
			if (tick % 20 == 0) {
				// The game draws the HUD every frame; here once a second, at partial tick zero.
				client.renderHud(0.0F);
			}
			Thread.sleep(Math.max(0L, 50L - (System.nanoTime() - start) / 1_000_000L));
		}

		client.disconnect();
		server.stop();
		printSurface(world, player);
	}

	/** Calls the mod's entrypoints as Fabric Loader does: every main one, then every client one. */
	public static void loadMods() throws ReflectiveOperationException {
		// Both lists must exist and hold class names here; Fabric Loader also allows either to be
		// absent.
		JsonObject entrypoints = json("fabric.mod.json").getAsJsonObject("entrypoints");
		for (JsonElement name : entrypoints.getAsJsonArray("main")) {
			((ModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitialize();
		}
		for (JsonElement name : entrypoints.getAsJsonArray("client")) {
			((ClientModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitializeClient();
		}
	}

	/** A JSON resource on the classpath, or null where there is none. */
	public static JsonObject json(String path) {
		InputStream in = Main.class.getClassLoader().getResourceAsStream(path);
		if (in == null) {
			return null;
		}
		try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			return JsonParser.parseReader(reader).getAsJsonObject();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Counts the top block of each column within 48 blocks of the player, most first. */
	public static Map<String, Integer> surface(class_3218 world, class_1297 player) {
		Map<String, Integer> counts = new TreeMap<>();
		for (int x = player.method_31477() - 48; x <= player.method_31477() + 48; x++) {
			for (int z = player.method_31479() - 48; z <= player.method_31479() + 48; z++) {
				int y = world.method_8624(class_2902.class_2903.field_13202, x, z) - 1;
				counts.merge(world.method_8320(new class_2338(x, y, z)).toString(), 1, Integer::sum);
			}
		}
		return counts;
	}

	private static void printSurface(class_3218 world, class_1297 player) {
		StringBuilder line = new StringBuilder("Surface within 48 blocks:");
		surface(world, player).entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
			.forEach(e -> line.append(' ').append(e.getKey()).append(' ').append(e.getValue()));
		System.out.println(line);
	}
}
