package dev.supernova.client.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import dev.supernova.client.SunRender;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_761;

import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_761.class)
public abstract class LevelRendererMixin {
    /**
     * Written by beginSun and read by endSun. Both run only when active, and active changes only
     * at the head of the sky pass, so a frame that saves also restores.
     */
    @Unique
    private final float[] supernova$savedColor = new float[4];

    @Inject(method = "method_3257", at = @At("HEAD"))
    private void supernova$beginSky(Matrix4f frustumMatrix, Matrix4f projectionMatrix, float partialTick,
            class_4184 camera, boolean isFoggy, Runnable skyFogSetup, CallbackInfo ci) {
        // Must run at HEAD so the later injections in this call read this frame's values.
        SunRender.update(class_310.method_1551().field_1687, partialTick);
    }

    /** Grow the sun quad's size (the vanilla {@code 30.0f} literal). */
    @ModifyExpressionValue(method = "method_3257", at = @At(value = "CONSTANT", args = "floatValue=30.0"))
    private float supernova$sunSize(float original) {
        return SunRender.active ? SunRender.size : original;
    }

    /** Swap the sun's texture (the texture argument of the first {@code setShaderTexture} call). */
    @ModifyArg(method = "method_3257", at = @At(value = "INVOKE",
            target = "Lcom/mojang/blaze3d/systems/RenderSystem;setShaderTexture(ILnet/minecraft/class_2960;)V", ordinal = 0),
            index = 1)
    private class_2960 supernova$sunTexture(class_2960 original) {
        return SunRender.active ? SunRender.texture : original;
    }

    /** Snapshot the colour state, then apply the sun's tint. */
    @Inject(method = "method_3257",
            at = @At(value = "INVOKE",
                    target = "Lcom/mojang/blaze3d/systems/RenderSystem;setShaderTexture(ILnet/minecraft/class_2960;)V",
                    ordinal = 0, shift = At.Shift.AFTER))
    private void supernova$beginSun(CallbackInfo ci) {
        if (!SunRender.active) {
            return;
        }
        // The four components are copied before the colour is changed, and endSun restores from
        // this copy.
        float[] c = RenderSystem.getShaderColor();
        System.arraycopy(c, 0, supernova$savedColor, 0, 4);
        // Floor the alpha so the sun stays visible where vanilla would fade it out.
        float alpha = Math.max(c[3], SunRender.forceVisible);
        float[] t = SunRender.tint;
        // Draw the sun with normal alpha blending instead of vanilla's additive blend.
        RenderSystem.defaultBlendFunc();
        // The tint replaces the red, green and blue components rather than multiplying the saved
        // colour.
        RenderSystem.setShaderColor(t[0], t[1], t[2], alpha);
    }

    /** Restore the saved colour and blending before the next texture (the moon's) is bound. */
    @Inject(method = "method_3257",
            at = @At(value = "INVOKE",
                    target = "Lcom/mojang/blaze3d/systems/RenderSystem;setShaderTexture(ILnet/minecraft/class_2960;)V",
                    ordinal = 1))
    private void supernova$endSun(CallbackInfo ci) {
        if (!SunRender.active) {
            return;
        }
        float[] c = supernova$savedColor;
        RenderSystem.setShaderColor(c[0], c[1], c[2], c[3]);
        // Back to the additive blend used for the rest of the sky.
        RenderSystem.blendFuncSeparate(
                GlStateManager.class_4535.SRC_ALPHA, GlStateManager.class_4534.ONE,
                GlStateManager.class_4535.ONE, GlStateManager.class_4534.ZERO);
    }
}
