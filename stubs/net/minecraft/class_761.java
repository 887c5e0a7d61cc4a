// Stand-in for Minecraft's WorldRenderer (mixin target only; the renderer is not rebuilt).
package net.minecraft;

public class class_761 {
}
