// Stand-in for Minecraft's DamageSource: the damage type and the namespace of its death message.
package net.minecraft;

import com.google.gson.JsonObject;
import net.minecraft.client.main.Main;

public class class_1282 {
	private final String namespace;
	private final class_8110 type;

	class_1282(String namespace, class_8110 type) { this.namespace = namespace; this.type = type; }

	/** The death line from the language file, as the chat shows it. */
	String deathMessage(String name) {
		String key = "death.attack." + type.msgId();
		JsonObject lang = Main.json("assets/" + namespace + "/lang/en_us.json");
		return lang != null && lang.has(key) ? String.format(lang.get(key).getAsString(), name) : key;
	}
}
