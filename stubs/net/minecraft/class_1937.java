// Stand-in for Minecraft's World.
package net.minecraft;

import java.util.Random;

public class class_1937 {
	public static final class_5321<class_1937> field_25179 = new class_5321<>(class_2960.method_60655("minecraft", "dimension"), class_2960.method_60655("minecraft", "overworld"));

	public final class_5819 field_9229 = new class_5819() {
		private final Random random = new Random();

		@Override
		public int method_43048(int bound) { return random.nextInt(bound); }

		@Override
		public float method_43057() { return random.nextFloat(); }
	};

	private int field_9226;
	private final boolean client;
	private final class_8109 damageSources = new class_8109();

	protected class_1937(boolean client) { this.client = client; }

	/**
	 * Always the overworld key here, whatever the world; the game returns each world's own key.
	 */
	public class_5321<class_1937> method_27983() { return field_25179; }

	public boolean method_8608() { return client; }

	public class_8109 method_48963() { return damageSources; }
}
