// Stand-in for Minecraft's BlockPos.
package net.minecraft;

import java.util.List;

/**
 * Identity equality, unlike the game's; maps use key().
 */
public class class_2338 {
	final int x;
	final int y;
	final int z;

	public class_2338(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }

	public static class_2338 method_49637(double x, double y, double z) { return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }

	public class_2338 method_10084() { return new class_2338(x, y + 1, z); }

	List<Integer> key() { return List.of(x, y, z); }
}
