/*
 * Mirrors the server's sun clock on the client. Each sync packet overwrites SunClock.CLIENT and
 * rearms SunSounds. Between packets, the end-of-tick hook advances the mirror locally and, in the
 * overworld, drives the sound cues. A HUD callback covers the screen with a pale fill whose alpha
 * follows SunTimeline.overlay. Disconnecting clears the clock.
 */
package dev.supernova.client;

import dev.supernova.SunClock;
import dev.supernova.SunStatePayload;
import dev.supernova.SunTimeline;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1937;
import net.minecraft.class_310;

/** Client side: mirrors the sun's clock, plays its sounds and draws the white-out overlay. */
@Environment(EnvType.CLIENT)
public class SupernovaClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ClientPlayNetworking.registerGlobalReceiver(SunStatePayload.TYPE, (payload, context) -> {
            // This value is read before set, so it shows whether the clock was active before this
            // packet. When it is true, SunSounds.sync rearms its cues no matter how far the clock
            // moved.
            boolean first = !SunClock.CLIENT.active;
            SunClock.CLIENT.set(payload.ticks(), payload.running(), payload.speed());
            SunSounds.sync(SunClock.CLIENT.seconds(0f), first);
        });

        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> SunClock.CLIENT.clear());

        // Advance the mirrored clock locally between sync packets so it ticks smoothly.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            SunClock clock = SunClock.CLIENT;
            if (!clock.active || client.field_1687 == null) {
                return;
            }
            // The mirror advances by speed ticks per client tick, but not while method_1493 is
            // true. At speed 3 it gains 3 ticks each tick, clamped at END_TICKS.
            if (clock.running && !client.method_1493()) {
                clock.ticks = Math.min(SunTimeline.END_TICKS, clock.ticks + clock.speed);
            }
            if (client.field_1687.method_27983() == class_1937.field_25179) {
                SunSounds.tick(client, clock.seconds(0f));
            }
        });

        // The fade-to-white: a translucent fill over the whole screen.
        HudRenderCallback.EVENT.register((graphics, delta) -> {
            class_310 mc = class_310.method_1551();
            if (!SunRender.isActive(mc.field_1687)) {
                return;
            }
            double s = SunClock.CLIENT.seconds(delta.method_60637(true));
            float a = SunTimeline.overlay(s);
            if (a <= 0.003f) {
                return;
            }
            // The alpha is scaled to 0..255, so a=0.5 gives 128. It is shifted into the top byte
            // over the fixed RGB 0xE6F0FF.
            int alpha = Math.round(a * 255);
            graphics.method_25294(0, 0, graphics.method_51421(), graphics.method_51443(), (alpha << 24) | 0xE6F0FF);
        });
    }
}
