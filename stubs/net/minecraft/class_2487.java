// Stand-in for Minecraft's NbtCompound, kept as JSON.
package net.minecraft;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class class_2487 {
	private final JsonObject data;

	public class_2487() { this(new JsonObject()); }

	private class_2487(JsonObject data) { this.data = data; }

	public long method_10537(String key) { return data.has(key) ? data.get(key).getAsLong() : 0L; }

	public boolean method_10577(String key) { return data.has(key) && data.get(key).getAsBoolean(); }

	public int method_10550(String key) { return data.has(key) ? data.get(key).getAsInt() : 0; }

	public void method_10544(String key, long value) { data.addProperty(key, value); }

	public void method_10556(String key, boolean value) { data.addProperty(key, value); }

	public void method_10569(String key, int value) { data.addProperty(key, value); }

	static class_2487 read(File file) {
		try {
			return new class_2487(JsonParser.parseString(Files.readString(file.toPath())).getAsJsonObject());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	void write(File file) {
		try {
			// Writes plain JSON text, whereas the game's .dat files hold gzip-compressed binary
			// NBT.
			Files.writeString(file.toPath(), data.toString());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
