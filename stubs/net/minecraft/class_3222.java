// Stand-in for Minecraft's ServerPlayerEntity.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
	public final MinecraftServer field_13995;

	public class_3222(MinecraftServer server, String name, double x, double y, double z) {
		super(server.method_30002(), name, x, y, z);
		field_13995 = server;
	}
}
