// Stand-in for Fabric API's ClientPlayNetworking: hands received payloads to the receiver registered for their id.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_8710;

public final class ClientPlayNetworking {
	private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

	private ClientPlayNetworking() {}

	public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
		return RECEIVERS.putIfAbsent(type, handler) == null;
	}

	/** The stand-in game's side: a payload that reached the local client. */
	@SuppressWarnings("unchecked")
	public static void receive(class_8710 payload) {
		PlayPayloadHandler<class_8710> handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(payload.method_56479());
		if (handler != null) {
			// Context here offers nothing; Fabric's gives the client and player.
			handler.receive(payload, new Context() {});
		}
	}

	@FunctionalInterface
	public interface PlayPayloadHandler<T extends class_8710> { void receive(T payload, Context context); }

	public interface Context {
	}
}
