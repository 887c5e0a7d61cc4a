// Stand-in for Minecraft's Camera (render type only).
package net.minecraft;

public class class_4184 {
	private final class_5636 submersionType = class_5636.field_27888;

	public class_5636 method_19334() { return submersionType; }
}
