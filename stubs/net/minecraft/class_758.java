// Stand-in for Minecraft's BackgroundRenderer (mixin target only; the renderer is not rebuilt).
package net.minecraft;

public class class_758 {
}
