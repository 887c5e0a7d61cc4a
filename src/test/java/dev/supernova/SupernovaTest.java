/*
 * Runs the mod end to end inside the stub game. Main.loadMods runs once for the class. Each test
 * then builds a fresh MinecraftServer over a temporary world folder, joins a local player at (0.5,
 * 4, 0.5) with its client, drives both by ticks and commands, and stops them afterwards. What
 * players see and hear is printed, so capture redirects System.out around each step and the tests
 * count substrings in it. State is read back through SunState on the overworld and through
 * SunClock.CLIENT and SunRender on the client. A time command of s seconds puts the clock at 20·s
 * ticks: 600 gives 12000.
 */
package dev.supernova;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dev.supernova.client.SunRender;
import net.minecraft.class_1309;
import net.minecraft.class_1928;
import net.minecraft.class_2168;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.client.main.Main;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The mod as the stand-in game loads and runs it: a server with the local player and its client. */
class SupernovaTest {
	/**
	 * JUnit gives each test a new empty folder as the world's save directory. The save test later
	 * opens a second server on the same folder.
	 */
	@TempDir
	File world;
	MinecraftServer server;
	class_3218 overworld;
	class_3222 player;
	class_310 client;

	@BeforeAll
	static void loadMod() throws ReflectiveOperationException {
		Main.loadMods();
	}

	@BeforeEach
	void start() {
		start(world);
	}

	/**
	 * The client is built before server.join because the stub send delivers a payload only to a
	 * current client whose player is the target. Without it, the join-time sync would be lost and
	 * SunClock.CLIENT would not be active.
	 */
	private void start(File folder) {
		server = new MinecraftServer(folder);
		overworld = server.method_30002();
		player = new class_3222(server, "Player", 0.5D, 4.0D, 0.5D);
		client = new class_310(player);
		server.join(player);
	}

	/**
	 * The client disconnects first and the server stops second, the same order the clearing test
	 * uses.
	 */
	@AfterEach
	void stop() {
		client.disconnect();
		server.stop();
	}

	/**
	 * At speed 3, ten ticks give 30. Time 1339 is 26780 ticks, and ten more ticks at speed 3 would
	 * run past the end, so the clock stops at END_TICKS and running turns false. Time 1330 sets
	 * 26600, and one tick adds 3. A second server reading the same folder then finds 26603, speed
	 * 3, running, and blastDone, since 1330 is past the wave.
	 */
	@Test
	void clockAdvancesBySpeedStopsAtTheEndAndIsSavedWithTheWorld() {
		command("supernova speed 3");
		tick(10);
		assertEquals(30L, state().ticks);
		command("supernova time 1339");
		tick(10);
		assertEquals(SunTimeline.END_TICKS, state().ticks);
		assertFalse(state().running);
		command("supernova time 1330");
		tick(1);
		server.stop();
		SunState saved = SunState.get(new MinecraftServer(world).method_30002());
		assertEquals("26603 3 true true", saved.ticks + " " + saved.speed + " " + saved.running + " " + saved.blastDone);
	}

	/**
	 * 50000 is day 2 plus 2000. The expected 49000 is the same day at 1000, so the day count is
	 * kept and only the time within the day is replaced.
	 */
	@Test
	void daylightCycleIsTurnedOffAndTheTimeOfDayHeldWithinTheDay() {
		overworld.method_29199(50_000L);
		tick(5);
		assertFalse(overworld.method_8450().method_20746(class_1928.field_19396).method_20753());
		assertEquals(49_000L, overworld.method_8532());
	}

	/**
	 * Speed 60 for 450 ticks covers 27000 clock ticks, which is 1350 seconds and more than the
	 * time command's 1340 limit, so every warning is passed. Each warning must print exactly
	 * twice, once for each of the two players.
	 */
	@Test
	void eachWarningReachesEachPlayerOnce() {
		join("Alex", 20.5D, 20.5D);
		command("supernova speed 60");
		String out = tick(450);
		for (String warning : List.of("The sun has swollen into a red giant.", "The heat is building. Snow is melting, plants are wilting.",
				"Direct sunlight now burns. Stay in the shade!", "The sun is becoming unstable...", "The sun is collapsing!", "] SUPERNOVA")) {
			assertEquals(2, count(out, warning), warning);
		}
		assertEquals(6, count(out, "[Player action bar]"));
		assertEquals(6, count(out, "[Alex action bar]"));
	}

	@Test
	void burnPhaseSetsOnlyExposedSurvivalPlayersOnFireAndHeatChangesTheSurface() {
		join("Creative", 2.5D, 0.5D).gameMode = "creative";
		join("Wet", 20.5D, 0.5D);
		// Water goes into the block at Wet's feet. The stub's water check reads the block at the
		// entity's own position.
		overworld.method_8501(new class_2338(20, 4, 0), class_2246.field_10382.method_9564());
		join("Roofed", 0.5D, 20.5D);
		// Bedrock at y 8 sits four blocks above the feet of a player standing at y 4.
		roof(0, 20);
		Map<String, Integer> before = Main.surface(overworld, player);
		tick(19);
		command("supernova time 1150");
		String out = tick(1);
		assertTrue(out.contains("Player catches fire"), out);
		assertFalse(out.contains("Creative catches") || out.contains("Wet catches") || out.contains("Roofed catches"), out);
		tick(200);
		Map<String, Integer> after = Main.surface(overworld, player);
		for (String block : List.of("snow", "ice", "short_grass")) {
			assertTrue(after.get(block) < before.get(block), block);
		}
		assertTrue(after.get("dirt") > 0 && !before.containsKey("dirt"), "grass dries to dirt");
	}

	/**
	 * From 1319, 320 ticks at speed 1 run 16 seconds through the wave. Exactly three death lines
	 * must appear: the main player, Sheltered despite its roof, and the open mob. The creative
	 * player and the roofed mob must survive, and a fourth line would mean someone was reported
	 * twice.
	 */
	@Test
	void waveKillsExposedSurvivalPlayersAndOpenSkyMobsOnceThenScorches() {
		class_3222 sheltered = join("Sheltered", 10.5D, 10.5D);
		roof(10, 10);
		class_3222 creative = join("Creative", 12.5D, 10.5D);
		creative.gameMode = "creative";
		class_1309 openMob = new class_1309(overworld, "Open mob", 4.5D, 4.0D, 0.5D);
		class_1309 roofedMob = new class_1309(overworld, "Roofed mob", 10.5D, 4.0D, 12.5D);
		overworld.spawn(openMob);
		overworld.spawn(roofedMob);
		roof(10, 12);
		Map<String, Integer> before = Main.surface(overworld, player);
		command("supernova time 1319");
		String out = tick(320);
		assertEquals(3, count(out, "was vaporised by the supernova"));
		assertFalse(player.method_5805() || sheltered.method_5805() || openMob.method_5805());
		assertTrue(creative.method_5805() && roofedMob.method_5805());
		assertTrue(state().blastDone);
		Map<String, Integer> after = Main.surface(overworld, player);
		// The count of coarse dirt afterwards must exceed the podzol and mycelium counted before.
		assertTrue(after.get("coarse_dirt") > before.get("podzol") + before.get("mycelium"), "grass scorches to coarse dirt");
	}

	@Test
	void commandsSteerTheClockAndRefuseWhatIsOutOfRangeOrNotAnOperator() {
		assertTrue(command("supernova time 600").contains("Sun set to 10:00 (Growing)."));
		command("supernova pause");
		tick(5);
		assertTrue(command("supernova status").contains("Sun: 10:00 / 22:00 - Growing (paused)"));
		command("supernova resume");
		command("supernova speed 5");
		tick(2);
		// 600 s is 12000 ticks, and two ticks at speed 5 add 10.
		assertEquals(12_010L, state().ticks);
		assertTrue(command("supernova status").contains("10:00 / 22:00 - Growing - 5x speed"));

		assertTrue(command("supernova time 1341").contains("Integer must not be more than 1340, found 1341"));
		// Permission level 0 fails the reset's requirement, so the clock stays at 12010.
		capture(() -> server.command(new class_2168(server, 0), "supernova reset"));
		assertEquals(12_010L, state().ticks);

		command("supernova time 1340");
		command("supernova resume");
		assertFalse(state().running);
		assertTrue(command("supernova status").contains("(the sun is gone"));

		// After running past the wave and jumping to 1330, the surface must stay the same over
		// another 20 ticks, so scorching is not repeated.
		command("supernova time 1319");
		tick(30);
		command("supernova time 1330");
		assertTrue(state().blastDone);
		Map<String, Integer> scorched = Main.surface(overworld, player);
		tick(20);
		assertEquals(scorched, Main.surface(overworld, player));

		command("supernova reset");
		assertEquals("0 true false", state().ticks + " " + state().running + " " + state().blastDone);
	}

	/**
	 * A paused client does not advance its own copy. The 19 ticks therefore change only the server
	 * clock, the 20th tick brings the per-second sync, and each command syncs again.
	 */
	@Test
	void clockReachesTheClientOnJoinEachSecondAndAfterEachCommand() {
		assertTrue(SunClock.CLIENT.active);
		client.paused = true;
		tick(19);
		assertNotEquals(state().ticks, SunClock.CLIENT.ticks);
		tick(1);
		assertClientMatches();
		command("supernova time 1000");
		command("supernova speed 7");
		command("supernova pause");
		assertClientMatches();
	}

	@Test
	void stoppingClearsTheServerClockAndScorchAndDisconnectingClearsTheClientClock() {
		command("supernova time 1319");
		tick(40);
		client.disconnect();
		assertFalse(SunClock.CLIENT.active);
		server.stop();
		assertFalse(SunClock.SERVER.active);
		start(new File(world, "next"));
		tick(20);
		assertNull(Main.surface(overworld, player).get("coarse_dirt"));
	}

	/**
	 * Time 1285 syncs the client to 25700, and one client tick at speed 10 adds 10. The 80 ticks
	 * then add 800 clock ticks, carrying the clock from 1285 to about 1325 past each cue. Jumping
	 * back to 1300 must play no sound, so earlier cues are not replayed.
	 */
	@Test
	void clientClockAdvancesBySpeedAndCuesPlayOnceAsItPassesThem() {
		command("supernova speed 10");
		command("supernova time 1285");
		client.tick();
		assertEquals(25_710L, SunClock.CLIENT.ticks);
		client.paused = true;
		client.tick();
		assertEquals(25_710L, SunClock.CLIENT.ticks);
		client.paused = false;
		String out = tick(80);
		assertEquals(List.of(1, 1, 2, 6), List.of(count(out, "minecraft:thunder"), count(out, "minecraft:blast"),
			count(out, "minecraft:explosion"), count(out, "minecraft:heartbeat")));
		command("supernova time 1300");
		assertFalse(tick(1).contains("Sound"));
	}

	@Test
	void hudWhitesOutFromTheCollapseToFullAtTheWave() {
		command("supernova time 1300");
		assertEquals("", capture(() -> client.renderHud(0.0F)));
		command("supernova time 1320");
		assertTrue(capture(() -> client.renderHud(0.0F)).contains("colour FFE6F0FF"));
	}

	/**
	 * At 0 s the sun is size 24, not forced visible, and untinted. Stepping every 20 s to 1340
	 * must bind exactly 8 distinct textures, matching texture stages 0 to 7. The id is rewritten
	 * as a classpath path so that each texture file can be checked to exist.
	 */
	@Test
	void sunRenderStateFollowsThePhaseAndBindsOnlyTheModsTextures() {
		SunRender.update(client.field_1687, 0.0F);
		assertTrue(SunRender.active);
		assertEquals("24.0 0.0 [1.0, 1.0, 1.0]", SunRender.size + " " + SunRender.forceVisible + " " + java.util.Arrays.toString(SunRender.tint));
		Set<String> textures = new HashSet<>();
		for (int s = 0; s <= 1340; s += 20) {
			command("supernova time " + s);
			SunRender.update(client.field_1687, 0.0F);
			textures.add(SunRender.texture.toString().replace("supernova:", "/assets/supernova/"));
		}
		assertEquals(1.0F, SunRender.forceVisible);
		assertEquals("/assets/supernova/textures/environment/sun_remnant.png", textures.stream().filter(t -> t.contains("remnant")).findAny().orElseThrow());
		assertEquals(8, textures.size());
		textures.forEach(t -> assertNotNull(getClass().getResource(t), t));
		// With no client world, the render state turns inactive.
		SunRender.update(null, 0.0F);
		assertFalse(SunRender.active);
	}

	private class_3222 join(String name, double x, double z) {
		class_3222 joined = new class_3222(server, name, x, 4.0D, z);
		server.join(joined);
		return joined;
	}

	private void roof(int x, int z) {
		overworld.method_8501(new class_2338(x, 8, z), class_2246.BEDROCK.method_9564());
	}

	private SunState state() {
		return SunState.get(overworld);
	}

	private void assertClientMatches() {
		SunState s = state();
		assertEquals(s.ticks + " " + s.running + " " + s.speed, SunClock.CLIENT.ticks + " " + SunClock.CLIENT.running + " " + SunClock.CLIENT.speed);
	}

	/**
	 * Level 4 passes the operator requirement that reset is refused without.
	 */
	private String command(String command) {
		return capture(() -> server.command(new class_2168(server, 4), command));
	}

	/**
	 * The stub send delivers synchronously during server.tick, so the client sees each payload
	 * before its own tick in the same round.
	 */
	private String tick(int times) {
		return capture(() -> {
			for (int i = 0; i < times; i++) {
				server.tick();
				client.tick();
			}
		});
	}

	/**
	 * A limit of -1 keeps trailing empty pieces, so n matches give n+1 pieces even when the text
	 * ends with a match. Quote makes brackets such as those in "[Player action bar]" match
	 * literally.
	 */
	private static int count(String text, String part) {
		return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}

	/**
	 * The finally block restores System.out even when the action throws, so a failing assertion
	 * does not leave later output captured.
	 */
	private static String capture(Runnable action) {
		PrintStream original = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			action.run();
		} finally {
			System.setOut(original);
		}
		return out.toString();
	}
}
