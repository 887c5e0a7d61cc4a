// Stand-in for Minecraft's MinecraftClient: the local client, the player it plays as, its world, ticks, HUD and disconnect.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

public class class_310 {
	private static class_310 instance;

	public class_638 field_1687 = new class_638();
	public final class_3222 player;
	public boolean paused;
	private final class_1144 soundManager = new class_1144();

	public class_310(class_3222 player) {
		this.player = player;
		instance = this;
	}

	public static class_310 method_1551() { return instance; }

	public boolean method_1493() { return paused; }

	public class_1144 method_1483() { return soundManager; }

	public void tick() { ClientTickEvents.END_CLIENT_TICK.listeners.forEach(l -> l.onEndTick(this)); }

	/** Draws the HUD of a 854x480 window at GUI scale 2. */
	public void renderHud(float partialTick) {
		class_332 context = new class_332(427, 240);
		HudRenderCallback.EVENT.listeners.forEach(l -> l.onHudRender(context, ignoreFreeze -> partialTick));
	}

	public void disconnect() {
		ClientPlayConnectionEvents.DISCONNECT.listeners.forEach(l -> l.onPlayDisconnect(new class_634(), this));
		// The world goes null but the player stays, unlike the game, which clears both.
		field_1687 = null;
	}
}
