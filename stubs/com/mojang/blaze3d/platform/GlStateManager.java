// Stand-in for Blaze3D's GlStateManager: only the blend factor enums.
package com.mojang.blaze3d.platform;

public final class GlStateManager {
	private GlStateManager() {}

	public enum class_4535 { SRC_ALPHA, ONE }

	public enum class_4534 { ONE, ZERO }
}
