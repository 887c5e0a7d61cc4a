// Stand-in for Minecraft's ServerWorld: a superflat overworld whose surface varies by position, its time, rules, entities and saved states.
package net.minecraft;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 implements class_1922 {
	/** Blocks are loaded this far from spawn, and below this height. */
	private static final int LOADED = 128;
	private static final int HEIGHT = 32;

	/** Ground and what grows on it, by patch: grass with plants, flowers, snow or leaves, sand, ice, water, podzol, mycelium. */
	private static final class_2248[] GROUND = { class_2246.field_10219, class_2246.field_10219, class_2246.field_10219, class_2246.field_10219, class_2246.field_10219,
		class_2246.field_10219, class_2246.field_10102, class_2246.field_10295, class_2246.field_10382, class_2246.field_10520, class_2246.field_10402 };
	private static final class_2248[] COVER = { class_2246.field_10479, class_2246.field_10124, class_2246.field_10112, class_2246.FLOWER, class_2246.field_10477,
		class_2246.LEAVES, class_2246.field_10124, class_2246.field_10124, class_2246.field_10124, class_2246.field_10124, class_2246.field_10124 };

	private final MinecraftServer server;
	private final Map<List<Integer>, class_2680> placed = new HashMap<>();
	private final List<class_1297> entities = new ArrayList<>();
	private final class_1928 gameRules = new class_1928();
	private final class_26 persistentStates;
	private long time;
	private long timeOfDay;

	public class_3218(MinecraftServer server, File dataDirectory) {
		super(false);
		this.server = server;
		this.persistentStates = new class_26(dataDirectory);
	}

	@Override
	public class_2680 method_8320(class_2338 pos) {
		class_2680 state = placed.get(pos.key());
		if (state != null) {
			return state;
		}
		if (pos.y == 0) {
			return class_2246.BEDROCK.method_9564();
		}
		int patch = Math.floorMod(Math.floorDiv(pos.x, 8) * 3 + Math.floorDiv(pos.z, 8) * 7, GROUND.length);
		class_2248 block = pos.y < 3 ? class_2246.field_10566 : pos.y == 3 ? GROUND[patch] : pos.y == 4 ? COVER[patch] : class_2246.field_10124;
		return block.method_9564();
	}

	public boolean method_8501(class_2338 pos, class_2680 state) {
		if (!method_8477(pos)) {
			return false;
		}
		placed.put(pos.key(), state);
		return true;
	}

	public boolean method_8477(class_2338 pos) { return Math.abs(pos.x) <= LOADED && Math.abs(pos.z) <= LOADED && pos.y >= 0 && pos.y < HEIGHT; }

	public int method_8624(class_2902.class_2903 heightmap, int x, int z) {
		int y = HEIGHT;
		while (y > 0 && method_8320(new class_2338(x, y - 1, z)).method_26215()) {
			y--;
		}
		return y;
	}

	/**
	 * The bottom is 0 here; the game's overworld starts at -64.
	 */
	public int method_31607() { return 0; }

	/**
	 * Sky visibility comes from the top non-air block here, not from sky light as in the game.
	 */
	public boolean method_8311(class_2338 pos) { return pos.y >= method_8624(class_2902.class_2903.field_13202, pos.x, pos.z); }

	public long method_8510() { return time; }

	public long method_8532() { return timeOfDay; }

	public void method_29199(long timeOfDay) { this.timeOfDay = timeOfDay; }

	/**
	 * Day is judged by the time of day alone here, not by sky darkness as in the game.
	 */
	public boolean method_8530() { return Math.floorMod(timeOfDay, 24000L) < 13000L; }

	public class_1928 method_8450() { return gameRules; }

	public List<class_3222> method_18456() { return server.method_3760().method_14571(); }

	public Iterable<class_1297> method_27909() { return entities; }

	public class_26 method_17983() { return persistentStates; }

	/** The game's side: an entity enters the world. */
	public void spawn(class_1297 entity) { entities.add(entity); }

	/** The game's side: time passes, and the time of day with it while the daylight cycle is on. */
	public void tickTime() {
		time++;
		if (gameRules.method_20746(class_1928.field_19396).method_20753()) {
			timeOfDay++;
		}
	}
}
