// Stand-in for Minecraft's GameRules: the daylight cycle rule.
package net.minecraft;

import java.util.Map;

import net.minecraft.server.MinecraftServer;

public class class_1928 {
	public static final class_4313<class_4310> field_19396 = new class_4313<>();

	private final Map<class_4313<?>, class_4315<?>> rules = Map.of(field_19396, new class_4310(true));

	@SuppressWarnings("unchecked")
	public <T extends class_4315<T>> T method_20746(class_4313<T> key) { return (T) rules.get(key); }

	public static final class class_4313<T extends class_4315<T>> {
	}

	public abstract static class class_4315<T extends class_4315<T>> {
	}

	public static class class_4310 extends class_4315<class_4310> {
		private boolean value;

		class_4310(boolean value) { this.value = value; }

		public boolean method_20753() { return value; }

		/**
		 * The server argument is ignored here; the game's rule also tells the server of the
		 * change.
		 */
		public void method_20758(boolean value, MinecraftServer server) { this.value = value; }
	}
}
