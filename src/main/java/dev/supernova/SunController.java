package dev.supernova;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1928;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3481;
import net.minecraft.class_4770;
import net.minecraft.class_5819;
import net.minecraft.server.MinecraftServer;

/**
 * Everything that happens to the sun once the supernova has begun. This class
 * is server-only: it never touches a rendering class, because the dedicated
 * server has to be able to run the same tick.
 *
 * <p>Every server tick advances the timeline by {@code speed} ticks.
 */
public final class SunController {
	/** How many ticks the ground keeps scorching after the shockwave. */
	private static final int SCORCH_TICKS = 15 * 20;

	/** Scorching reaches this far from each player, in blocks. */
	private static final int SCORCH_RADIUS = 96;

	/** Heat wilts plants and boils water over a smaller area than the scorching does. */
	private static final int HEAT_RADIUS = 48;

	/**
	 * Static members only.
	 */
	private SunController() {
	}

	/** Scorching ticks remaining; 0 when no blast is in progress. */
	private static int scorchRemaining = 0;

	/** Seconds at which players are warned the star is failing. */
	private static final Warning[] WARNINGS = {
		new Warning(SunTimeline.GROW_END, "The sun has swollen into a red giant.", class_124.field_1065),
		new Warning(SunTimeline.HEAT_START, "The heat is building. Snow is melting, plants are wilting.", class_124.field_1065),
		new Warning(SunTimeline.BURN_START, "Direct sunlight now burns. Stay in the shade!", class_124.field_1061),
		new Warning(SunTimeline.GIANT_END, "The sun is becoming unstable...", class_124.field_1061),
		new Warning(SunTimeline.UNSTABLE_END, "The sun is collapsing!", class_124.field_1079),
		new Warning(SunTimeline.COLLAPSE_END, "SUPERNOVA", class_124.field_1075),
	};

	/**
	 * A warning fires on the tick whose span from before to now crosses its time. A speed jump
	 * past several warnings fires each once, in array order. A time already behind a loaded clock
	 * is never repeated.
	 */
	private record Warning(double at, String text, class_124 colour) {
	}

	/**
	 * Advances the sun and applies the environmental effects of wherever it
	 * currently is. Runs once per server tick.
	 */
	public static void tick(MinecraftServer server) {
		class_3218 overworld = server.method_30002();
		SunState state = SunState.get(overworld);

		// The overworld stays at a fixed time of day.
		lockSun(server, overworld);

		// Read before the clock moves, so the warnings below see exactly the span advanced this
		// tick.
		double before = state.seconds();

		// ---- Advance the clock -------------------------------------------------
		if (state.running && state.ticks < SunTimeline.END_TICKS) {
			// Clamped so a large speed cannot overshoot: at 26,790 ticks with speed 50 the clock
			// stops at END_TICKS, 26,800.
			state.ticks = Math.min(SunTimeline.END_TICKS, state.ticks + state.speed);
			state.method_80();
		}

		// The clock stops at the end.
		if (state.ticks >= SunTimeline.END_TICKS && state.running) {
			// Checked apart from the advance, so a state loaded at the end but still marked
			// running is stopped too. Clients get the stopped clock at once rather than at the
			// next periodic push.
			state.running = false;
			state.method_80();
			syncAll(server);
		}

		double now = state.seconds();

		// Mirror the saved state into the server-side clock.
		SunClock.SERVER.set(state.ticks, state.running, state.speed);

		// ---- Warnings ----------------------------------------------------------
		for (Warning w : WARNINGS) {
			if (before < w.at() && now >= w.at()) {
				class_2561 msg = class_2561.method_43470(w.text()).method_27692(w.colour());

				for (class_3222 p : overworld.method_18456()) {
					// Shown on the action bar rather than in chat.
					p.method_7353(msg, true);
				}
			}
		}

		// ---- The blast ---------------------------------------------------------
		if (state.ticks >= SunTimeline.WAVE_TICKS && !state.blastDone) {
			// Set before shockwave runs, so the blast happens once per world, even after a reload.
			// The >= test still fires it when a speed jump steps over WAVE_TICKS.
			state.blastDone = true;
			state.method_80();
			shockwave(overworld);
		}

		// ---- Heat and burning --------------------------------------------------
		heatEffects(overworld, now);

		// ---- Scorching ---------------------------------------------------------
		if (scorchRemaining > 0) {
			// Counts down 300 server ticks. The count lives only in memory, so a restart during
			// the scorch ends it.
			scorchRemaining--;
			scorch(overworld);
		}

		// ---- Push the clock out ------------------------------------------------
		if (server.method_3780() % 20 == 0) {
			// The periodic push keeps each client copy in step with the saved clock.
			syncAll(server);
		}
	}

	/**
	 * Turns off the daylight cycle gamerule and holds the overworld at
	 * {@link SunTimeline#LOCKED_DAY_TIME} within the current day, so the day
	 * counter itself does not change.
	 */
	private static void lockSun(MinecraftServer server, class_3218 overworld) {
		class_1928.class_4310 daylight = overworld.method_8450().method_20746(class_1928.field_19396);

		// The gamerule is written only while it is on, not every tick.
		if (daylight.method_20753()) {
			daylight.method_20758(false, server);
		}

		// Keep the current day, set the time of day.
		long time = overworld.method_8532();
		// Keeps the day and replaces the time within it: 50,000 becomes 48,000 + 1,000 = 49,000.
		// floorMod keeps negative times right: -500 becomes -23,000.
		long locked = time - Math.floorMod(time, 24000L) + SunTimeline.LOCKED_DAY_TIME;

		// No write when the time is already locked.
		if (time != locked) {
			overworld.method_29199(locked);
		}
	}

	/** Cancels an in-progress scorch, e.g. when the server stops. */
	public static void stopScorch() {
		// scorchRemaining is static and not saved in SunState.
		scorchRemaining = 0;
	}

	/** Pushes the authoritative clock to every player on the server. */
	public static void syncAll(MinecraftServer server) {
		// Built from the saved state, not SunClock.SERVER, so it is correct even before this
		// tick's mirror update.
		SunState state = SunState.get(server.method_30002());

		SunStatePayload payload = new SunStatePayload(state.ticks, state.running, state.speed);

		for (class_3222 p : server.method_3760().method_14571()) {
			ServerPlayNetworking.send(p, payload);
		}
	}

	/** Sends the current clock to one player, used on join. */
	public static void sync(class_3222 player) {
		SunState state = SunState.get(player.field_13995.method_30002());

		ServerPlayNetworking.send(player, new SunStatePayload(state.ticks, state.running, state.speed));
	}

	// ------------------------------------------------------------------------
	// Heat
	// ------------------------------------------------------------------------

	/**
	 * Sets players in direct sunlight on fire during the burn phase, and melts,
	 * wilts and dries the surface around each player as the heat rises.
	 */
	private static void heatEffects(class_3218 level, double s) {
		class_5819 random = level.field_9229;

		// Checked on every twentieth value of method_8510(), from BURN_START until UNSTABLE_END.
		if (s >= SunTimeline.BURN_START && s < SunTimeline.UNSTABLE_END && level.method_8510() % 20L == 0L) {
			// Ramps over 60 s: at 1,170 s strength is 0.5 and the value passed is 4.0. It reaches
			// 6.0 from 1,200 s.
			float strength = (float) SunTimeline.clamp01((s - SunTimeline.BURN_START) / 60.0D);

			for (class_3222 p : level.method_18456()) {

				if (p.method_7337() || p.method_7325() || p.method_5637() || !level.method_8530()) {
					continue;
				}

				class_2338 head = class_2338.method_49637(p.method_23317(), p.method_23320(), p.method_23321());
				if (!level.method_8311(head)) {
					continue;
				}

				p.method_5639(2.0F + 4.0F * strength);
			}
		}

		// Heat is positive only from HEAT_START to UNSTABLE_END, so surface changes stop once the
		// star turns unstable.
		float heat = SunTimeline.heat(s);
		if (heat <= 0.0F) {
			return;
		}

		// More columns as the star heats up.
		int columns = (int) (heat * 6.0F) + (random.method_43057() < (heat * 6.0F) % 1.0F ? 1 : 0);

		// Columns per player: heat 0.75 gives 4.5, so 4 columns plus a fifth half the time. Full
		// heat gives exactly 6.
		for (class_3222 p : level.method_18456()) {
			for (int i = 0; i < columns; i++) {
				class_2338 top = randomSurface(level, p, HEAT_RADIUS, random);
				if (top == null) {
					continue;
				}

				class_2680 state = level.method_8320(top);

				// The branches are exclusive, so a sampled block changes at most once. Water boils
				// only above heat 0.6, which is from 1,122 s.
				if (state.method_27852(class_2246.field_10477) || state.method_27852(class_2246.field_10491) || state.method_27852(class_2246.field_27879)) {
					level.method_8501(top, class_2246.field_10124.method_9564());
				}
				else if (state.method_27852(class_2246.field_10295)) {
					// Ice melts into water.
					level.method_8501(top, class_2246.field_10382.method_9564());
				}
				else if (isPlant(state) && random.method_43057() < heat) {
					level.method_8501(top, class_2246.field_10124.method_9564());
				}
				else if (state.method_27852(class_2246.field_10219) && random.method_43057() < heat * 0.5F) {
					level.method_8501(top, class_2246.field_10566.method_9564());
				}
				else if (heat > 0.6F && isWaterSource(state) && random.method_43057() < heat * 0.3F) {
					// Surface water sources boil off.
					level.method_8501(top, class_2246.field_10124.method_9564());
				}
			}
		}
	}

	// ------------------------------------------------------------------------
	// The blast, and its aftermath
	// ------------------------------------------------------------------------

	/**
	 * The moment the wave resolves. Kills every player outside creative and
	 * spectator and every living mob that can see the sky, then starts the
	 * scorch.
	 */
	private static void shockwave(class_3218 level) {
		class_1282 source = level.method_48963().method_48795(Supernova.SUPERNOVA_DAMAGE);

		// Iterates a copy, so the loop is unaffected if killing a player changes the level's list.
		for (class_3222 p : new ArrayList<>(level.method_18456())) {

			if (p.method_7337() || p.method_7325()) {
				continue;
			}

			p.method_5643(source, 10_000.0F);
		}

		// Mobs that can see the sky die too.
		List<class_1309> victims = new ArrayList<>();

		// Victims are collected first and damaged afterwards, so the entity iteration never
		// changes while it runs.
		for (class_1297 e : level.method_27909()) {

			if (!(e instanceof class_1309 living)) {
				continue;
			}

			if (e instanceof class_1657) {
				continue;
			}

			if (!living.method_5805()) {
				// Already dead.
				continue;
			}

			if (level.method_8311(class_2338.method_49637(e.method_23317(), e.method_23320(), e.method_23321()))) {
				victims.add(living);
			}
		}

		for (class_1309 v : victims) {
			v.method_5643(source, 10_000.0F);
		}

		// 15 s of scorching follow the blast.
		scorchRemaining = SCORCH_TICKS;
	}

	/** Strips and burns the surface around each player after the blast. */
	private static void scorch(class_3218 level) {
		class_5819 random = level.field_9229;
		// 80 samples per player per tick, so 24,000 over the whole scorch. Columns can repeat or
		// be missed.
		int columns = 80;

		for (class_3222 p : level.method_18456()) {

			for (int i = 0; i < columns; i++) {
				class_2338 top = randomSurface(level, p, SCORCH_RADIUS, random);
				if (top == null) {
					continue;
				}

				class_2680 state = level.method_8320(top);
				class_2680 result = null;

				// Matches here are removed outright. The next branch turns blocks into
				// field_10253, and the last converts only 40% of the field_10102 it samples.
				if (state.method_26164(class_3481.field_15503) || isPlant(state) || isWaterSource(state)
					|| state.method_27852(class_2246.field_10477) || state.method_27852(class_2246.field_10491) || state.method_27852(class_2246.field_27879)
					|| state.method_27852(class_2246.field_10295)) {

					result = class_2246.field_10124.method_9564();
				}
				else if (state.method_27852(class_2246.field_10219) || state.method_27852(class_2246.field_10520)
					|| state.method_27852(class_2246.field_10402) || state.method_27852(class_2246.field_10566)) {

					result = class_2246.field_10253.method_9564();
				}
				else if (state.method_27852(class_2246.field_10102) && random.method_43057() < 0.4F) {
					result = class_2246.field_10033.method_9564();
				}

				if (result != null) {
					level.method_8501(top, result);
				}

				// A few fires start on the scorched ground.
				class_2338 above = top.method_10084();
				// Reads the block again after the change, so freshly and earlier converted
				// field_10253 can both catch fire. The chance is 2% per sample, and only when the
				// block above passes method_26215().
				if (random.method_43057() < 0.02F && level.method_8320(top).method_27852(class_2246.field_10253) && level.method_8320(above).method_26215()) {
					level.method_8501(above, class_4770.method_24416(level, above));
				}
			}
		}
	}

	/** A random loaded surface block near a player, or null. */
	private static class_2338 randomSurface(class_3218 level, class_3222 p, int radius, class_5819 random) {
		int x = p.method_31477() + random.method_43048(radius * 2 + 1) - radius;
		int z = p.method_31479() + random.method_43048(radius * 2 + 1) - radius;
		class_2338 column = new class_2338(x, p.method_31478(), z);

		// Never touch a chunk that is not loaded.
		if (!level.method_8477(column)) {
			return null;
		}

		int y = level.method_8624(class_2902.class_2903.field_13202, x, z) - 1;
		// A column with nothing above the bottom limit yields null.
		if (y <= level.method_31607()) {
			return null;
		}

		return new class_2338(x, y, z);
	}

	private static boolean isPlant(class_2680 state) {
		return state.method_27852(class_2246.field_10479) || state.method_27852(class_2246.field_10214)
			|| state.method_27852(class_2246.field_10112) || state.method_27852(class_2246.field_10313)
			|| state.method_26164(class_3481.field_20339);
	}

	private static boolean isWaterSource(class_2680 state) {
		// Requires both the block and method_15771() on its fluid state, so not every field_10382
		// block counts.
		return state.method_27852(class_2246.field_10382) && state.method_26227().method_15771();
	}
}
