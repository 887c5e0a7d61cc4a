// Stand-in for Fabric API's ServerPlayNetworking: a send goes through the payload's codec to the local client.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public final class ServerPlayNetworking {
	private static final Map<class_8710.class_9154<?>, class_9139<? super class_2540, ?>> CODECS = new HashMap<>();

	static final PayloadTypeRegistry<class_2540> PLAY_S2C = new PayloadTypeRegistry<>() {
		@Override
		public <T extends class_8710> class_8710.class_9155<? super class_2540, T> register(class_8710.class_9154<T> id, class_9139<? super class_2540, T> codec) {
			CODECS.put(id, codec);
			return new class_8710.class_9155<>(id, codec);
		}
	};

	private ServerPlayNetworking() {}

	@SuppressWarnings("unchecked")
	public static void send(class_3222 player, class_8710 payload) {
		class_9139<class_2540, class_8710> codec = (class_9139<class_2540, class_8710>) CODECS.get(payload.method_56479());
		if (codec == null) {
			throw new IllegalArgumentException("Payload " + payload.method_56479().id() + " is not registered");
		}
		class_2540 buf = new class_2540();
		codec.encode(buf, payload);
		class_8710 copy = codec.decode(buf);
		class_310 client = class_310.method_1551();
		// Only the local client whose player is the target gets the copy. Fabric sends it over
		// that player's own connection.
		if (client != null && client.field_1687 != null && client.player == player) {
			ClientPlayNetworking.receive(copy);
		}
	}
}
