// Stand-in for Minecraft's Formatting: the colours the mod uses.
package net.minecraft;

public enum class_124 {
	field_1061("red"), field_1065("gold"), field_1075("aqua"), field_1079("dark_red");

	final String colour;

	class_124(String colour) { this.colour = colour; }
}
