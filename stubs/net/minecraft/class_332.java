// Stand-in for Minecraft's DrawContext: each fill is printed.
package net.minecraft;

public class class_332 {
	private final int width;
	private final int height;

	class_332(int width, int height) { this.width = width; this.height = height; }

	public void method_25294(int x1, int y1, int x2, int y2, int colour) { System.out.printf("HUD fill %d,%d to %d,%d colour %08X%n", x1, y1, x2, y2, colour); }

	public int method_51421() { return width; }

	public int method_51443() { return height; }
}
