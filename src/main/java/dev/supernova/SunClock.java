package dev.supernova;

/**
 * A copy of the sun clock outside the saved state. The server keeps one
 * mirror of its own state, the client keeps the copy it receives, and both
 * smooth the current tick with the partial tick.
 */
public final class SunClock {
	/** Mirror of the saved state, set by the controller every server tick. */
	public static final SunClock SERVER = new SunClock();

	/** Copy of the server clock received by the client. */
	public static final SunClock CLIENT = new SunClock();

	/**
	 * False until the first set() and again after clear(), so a reader can tell a real reading
	 * from the defaults.
	 */
	public volatile boolean active;

	/** Authoritative ticks at the instant of the last update. */
	public volatile long ticks;

	public volatile boolean running;

	public volatile int speed = 1;

	/**
	 * Timeline seconds. While running, the partial tick is added, scaled by
	 * {@code speed}, so the sun animates smoothly between ticks.
	 */
	public double seconds(float partialTick) {
		double t = ticks;
		if (running) {
			// Only a running clock is extrapolated: at speed 4, a partial tick of 0.5 adds 2
			// ticks.
			t += partialTick * speed;
		}

		return t / 20.0D;
	}

	/** Stores a reading of the clock and marks it active. */
	public void set(long ticks, boolean running, int speed) {
		this.ticks = ticks;
		this.running = running;
		this.speed = speed;
		// Written last, so a reader that sees it turn true also sees the other fields of this
		// reading.
		this.active = true;
	}

	/** Drop back to the quiet, never-started state, e.g. on server stop. */
	public void clear() {
		this.active = false;
		this.ticks = 0L;
		this.running = false;
		this.speed = 1;
	}
}
