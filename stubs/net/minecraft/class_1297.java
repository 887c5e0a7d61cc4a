// Stand-in for Minecraft's Entity: a named body in the server world.
package net.minecraft;

public class class_1297 {
	final class_3218 world;
	final String name;
	private final double x;
	private final double y;
	private final double z;
	private long burningUntil;

	public class_1297(class_3218 world, String name, double x, double y, double z) {
		this.world = world;
		this.name = name;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double method_23317() { return x; }

	/**
	 * Fixed eye height of 1.62. Minecraft's depends on each entity's dimensions.
	 */
	public double method_23320() { return y + 1.62D; }

	public double method_23321() { return z; }

	public int method_31477() { return (int) Math.floor(x); }

	public int method_31478() { return (int) Math.floor(y); }

	public int method_31479() { return (int) Math.floor(z); }

	public boolean method_5637() { return world.method_8320(class_2338.method_49637(x, y, z)).method_27852(class_2246.field_10382); }

	public void method_5639(float seconds) {
		long now = world.method_8510();
		if (now >= burningUntil) {
			System.out.println(name + " catches fire");
		}
		burningUntil = Math.max(burningUntil, now + (long) (seconds * 20.0F));
	}

	/** A body without health takes no damage. */
	public boolean method_5643(class_1282 source, float amount) { return false; }

	/**
	 * Always alive. Minecraft's turns false once the entity is removed.
	 */
	public boolean method_5805() { return true; }

	public boolean method_7325() { return false; }
}
