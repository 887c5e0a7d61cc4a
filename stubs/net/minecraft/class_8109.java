// Stand-in for Minecraft's DamageSources: refuses a damage type that no data file defines.
package net.minecraft;

import com.google.gson.JsonObject;
import net.minecraft.client.main.Main;

public class class_8109 {
	public class_1282 method_48795(class_5321<class_8110> key) {
		JsonObject json = Main.json("data/" + key.value.namespace + "/damage_type/" + key.value.path + ".json");
		if (json == null) {
			throw new IllegalStateException("Missing key in " + key.registry + ": " + key.value);
		}
		return new class_1282(key.value.namespace, new class_8110(json.get("message_id").getAsString()));
	}
}
