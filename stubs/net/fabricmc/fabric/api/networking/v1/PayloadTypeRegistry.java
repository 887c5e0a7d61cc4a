// Stand-in for Fabric API's PayloadTypeRegistry: keeps each payload's codec under its id.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public interface PayloadTypeRegistry<B> {
	static PayloadTypeRegistry<class_2540> playS2C() { return ServerPlayNetworking.PLAY_S2C; }

	<T extends class_8710> class_8710.class_9155<? super B, T> register(class_8710.class_9154<T> id, class_9139<? super B, T> codec);
}
