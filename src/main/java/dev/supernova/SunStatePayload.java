/*
 * Serialises the sun clock's ticks, running flag and speed into one packet, and rebuilds it on the
 * receiving side, with the codec pairing write below with the buffer constructor.
 */
package dev.supernova;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/**
 * The authoritative state of the sun, sent from the server to clients.
 */
public record SunStatePayload(long ticks, boolean running, int speed) implements class_8710 {
	public static final class_8710.class_9154<SunStatePayload> TYPE = new class_8710.class_9154<>(Supernova.id("sun_state"));

	public static final class_9139<class_2540, SunStatePayload> CODEC = class_8710.method_56484(
		(value, buf) -> value.write(buf),
		SunStatePayload::new
	);

	/**
	 * Reads the fields back in the same order that write puts them in; if either side is
	 * reordered, the values are decoded into the wrong fields.
	 */
	private SunStatePayload(class_2540 buf) {
		this(buf.method_10792(), buf.readBoolean(), buf.method_10816());
	}

	private void write(class_2540 buf) {
		buf.method_10791(ticks);
		buf.method_52964(running);
		buf.method_10804(speed);
	}

	@Override
	public class_8710.class_9154<? extends class_8710> method_56479() {
		return TYPE;
	}
}
