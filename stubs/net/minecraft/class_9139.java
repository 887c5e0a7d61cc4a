// Stand-in for Minecraft's PacketCodec.
package net.minecraft;

public interface class_9139<B, V> {
	void encode(B buf, V value);

	V decode(B buf);
}
