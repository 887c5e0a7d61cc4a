// Stand-in for Minecraft's LivingEntity: has health and dies at 0, printing the death line.
package net.minecraft;

public class class_1309 extends class_1297 {
	private float health = 20.0F;

	public class_1309(class_3218 world, String name, double x, double y, double z) { super(world, name, x, y, z); }

	@Override
	public boolean method_5643(class_1282 source, float amount) {
		if (!method_5805()) {
			return false;
		}
		health = Math.max(0.0F, health - amount);
		if (health == 0.0F) {
			System.out.println(source.deathMessage(name));
		}
		return true;
	}

	@Override
	public boolean method_5805() { return health > 0.0F; }
}
