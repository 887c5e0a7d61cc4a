// Stand-in for Blaze3D's RenderSystem: the renderer is not rebuilt; only the shader colour is kept.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager;

public final class RenderSystem {
	private static final float[] SHADER_COLOR = { 1.0F, 1.0F, 1.0F, 1.0F };

	private RenderSystem() {}

	/**
	 * Does nothing in this stub, unlike Blaze3D, which sets the clear colour.
	 */
	public static void clearColor(float red, float green, float blue, float alpha) {}

	public static float[] getShaderColor() { return SHADER_COLOR; }

	public static void setShaderColor(float red, float green, float blue, float alpha) {
		SHADER_COLOR[0] = red;
		SHADER_COLOR[1] = green;
		SHADER_COLOR[2] = blue;
		SHADER_COLOR[3] = alpha;
	}

	public static void defaultBlendFunc() {}

	public static void blendFuncSeparate(GlStateManager.class_4535 srcRgb, GlStateManager.class_4534 dstRgb, GlStateManager.class_4535 srcAlpha, GlStateManager.class_4534 dstAlpha) {}
}
