package dev.supernova;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_7225;

/**
 * Where the sun is in its collapse. All of the timeline hangs off one number:
 * how many timeline ticks have passed, saved with the overworld.
 */
public class SunState extends class_18 {
	/**
	 * Save key; renaming it leaves saved progress unread and restarts the timeline on existing
	 * worlds.
	 */
	private static final String NAME = "supernova_sun";

	/** Timeline ticks elapsed. */
	public long ticks = 0;

	/** Whether the sun is collapsing (false while paused or at the very end). */
	public boolean running = true;

	/** Timeline ticks advanced per server tick. */
	public int speed = 1;

	/** Whether the blast has already been unleashed. */
	public boolean blastDone = false;

	/**
	 * Used for a world with no saved entry: tick 0, running, speed 1, no blast yet.
	 */
	public SunState() {
	}

	/**
	 * Returns the sun state for the given overworld, creating a fresh one on a
	 * brand new world so it always starts at the beginning of the timeline.
	 */
	public static SunState get(class_3218 overworld) {
		class_18.class_8645<SunState> type = new class_18.class_8645<>(SunState::new, SunState::load, null);
		return overworld.method_17983().method_17924(type, NAME);
	}

	public static SunState load(class_2487 tag, class_7225.class_7874 registries) {
		SunState state = new SunState();

		state.ticks = tag.method_10537("ticks");
		state.running = tag.method_10577("running");
		// A stored speed below 1 is raised to 1, so a loaded running clock never stands still or
		// runs backwards.
		state.speed = Math.max(1, tag.method_10550("speed"));
		state.blastDone = tag.method_10577("blastDone");

		return state;
	}

	@Override
	public class_2487 method_75(class_2487 tag, class_7225.class_7874 registries) {
		// Keys must match those read in load().
		tag.method_10544("ticks", ticks);
		tag.method_10556("running", running);
		tag.method_10569("speed", speed);
		tag.method_10556("blastDone", blastDone);

		return tag;
	}

	/** Timeline position in seconds, the value every phase is derived from. */
	public double seconds() {
		// 20 ticks per second, the same scale as SunClock.seconds.
		return ticks / 20.0D;
	}
}
