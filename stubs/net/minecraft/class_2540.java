// Stand-in for Minecraft's PacketByteBuf: var-ints, var-longs and booleans in a byte buffer.
package net.minecraft;

import java.io.ByteArrayOutputStream;

public class class_2540 {
	private final ByteArrayOutputStream written = new ByteArrayOutputStream();
	private int read;

	public class_2540 method_10791(long value) {
		while ((value & ~0x7FL) != 0L) {
			written.write((int) (value & 0x7FL) | 0x80);
			value >>>= 7;
		}
		written.write((int) value);
		return this;
	}

	public class_2540 method_10804(int value) { return method_10791(value & 0xFFFFFFFFL); }

	public class_2540 method_52964(boolean value) { written.write(value ? 1 : 0); return this; }

	/**
	 * Reads any number of bytes; the game rejects var-longs over ten bytes and var-ints over five.
	 */
	public long method_10792() {
		long value = 0L;
		int b;
		int shift = 0;
		do {
			b = next();
			value |= (long) (b & 0x7F) << shift;
			shift += 7;
		} while ((b & 0x80) != 0);
		return value;
	}

	public int method_10816() { return (int) method_10792(); }

	public boolean readBoolean() { return next() != 0; }

	private int next() {
		byte[] bytes = written.toByteArray();
		if (read >= bytes.length) {
			throw new IndexOutOfBoundsException("Read past the end of the buffer (" + bytes.length + " bytes)");
		}
		return bytes[read++] & 0xFF;
	}
}
