// Stand-in for Minecraft's ServerCommandSource: feedback is printed.
package net.minecraft;

import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public class class_2168 {
	private final MinecraftServer server;
	private final int permissionLevel;

	public class_2168(MinecraftServer server, int permissionLevel) { this.server = server; this.permissionLevel = permissionLevel; }

	public MinecraftServer method_9211() { return server; }

	/**
	 * Prints only; the game's broadcastToOps relay to operators is ignored.
	 */
	public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) { System.out.println(feedback.get()); }

	public boolean method_9259(int level) { return permissionLevel >= level; }
}
