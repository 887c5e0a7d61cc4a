// Stand-in for Minecraft's PersistentStateManager: states cached, read from and saved to <world>/data/<id>.dat.
package net.minecraft;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class class_26 {
	private final File directory;
	private final Map<String, class_18> states = new HashMap<>();

	public class_26(File directory) { this.directory = directory; }

	@SuppressWarnings("unchecked")
	public <T extends class_18> T method_17924(class_18.class_8645<T> type, String id) {
		return (T) states.computeIfAbsent(id, key -> {
			File file = new File(directory, key + ".dat");
			// Null registries here; the game passes its registry lookup.
			return file.exists() ? type.deserializer().apply(class_2487.read(file), null) : type.constructor().get();
		});
	}

	/** Writes every dirty state to its file, as the game does when it stops. */
	public void save() {
		states.forEach((id, state) -> {
			if (state.dirty) {
				directory.mkdirs();
				state.method_75(new class_2487(), null).write(new File(directory, id + ".dat"));
				state.dirty = false;
			}
		});
	}
}
