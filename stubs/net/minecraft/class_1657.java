// Stand-in for Minecraft's PlayerEntity: a game mode and the messages it receives, printed.
package net.minecraft;

public class class_1657 extends class_1309 {
	/** survival, creative or spectator: set by the game and by tests. */
	public String gameMode = "survival";

	public class_1657(class_3218 world, String name, double x, double y, double z) { super(world, name, x, y, z); }

	public boolean method_7337() { return gameMode.equals("creative"); }

	@Override
	public boolean method_7325() { return gameMode.equals("spectator"); }

	public void method_7353(class_2561 message, boolean overlay) { System.out.println("[" + name + (overlay ? " action bar] " : " chat] ") + message); }
}
