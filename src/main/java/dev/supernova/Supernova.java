package dev.supernova;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.class_8110;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The premise in one line: a countdown that keeps running whether you notice or
 * not. This class only owns the things that are global for the lifetime of the
 * mod; every rule of the collapse itself lives in {@link SunController}.
 */
public class Supernova implements ModInitializer {
	public static final String MOD_ID = "supernova";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	/** Damage type of the supernova's wave. */
	public static final class_5321<class_8110> SUPERNOVA_DAMAGE = class_5321.method_29179(
		class_7924.field_42534,
		Supernova.id("supernova")
	);

	@Override
	public void onInitialize() {
		// Registered before any tick or join can send the payload.
		PayloadTypeRegistry.playS2C().register(SunStatePayload.TYPE, SunStatePayload.CODEC);

		// SunController.tick runs at the end of every server tick.
		ServerTickEvents.END_SERVER_TICK.register(SunController::tick);

		// A player joining mid-collapse has to know what time it is immediately,
		// or the HUD and the sky are wrong until the next sync tick.
		ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> SunController.sync(handler.method_32311()));

		// The clock mirror and the scorch are static, so they outlive a server. Resetting them
		// here keeps a later server in the same process from inheriting them.
		ServerLifecycleEvents.SERVER_STOPPED.register(server -> {
			SunClock.SERVER.clear();
			SunController.stopScorch();
		});

		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> SupernovaCommand.register(dispatcher));

		// 22 minutes matches WAVE, 1,320 s.
		LOGGER.info("The sun has 22 minutes left.");
	}

	/**
	 * The payload and damage type ids are built here, so they all share the mod namespace.
	 */
	public static class_2960 id(String path) {
		return class_2960.method_60655(MOD_ID, path);
	}
}
