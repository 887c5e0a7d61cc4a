// Stand-in for Minecraft's DataFixTypes (type only).
package net.minecraft;

public enum class_4284 {
}
