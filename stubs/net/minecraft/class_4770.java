// Stand-in for Minecraft's AbstractFireBlock.
package net.minecraft;

public abstract class class_4770 {
	/**
	 * Always plain fire; the game may give soul fire.
	 */
	public static class_2680 method_24416(class_1922 world, class_2338 pos) { return class_2246.FIRE.method_9564(); }
}
