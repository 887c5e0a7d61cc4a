package dev.supernova.client.mixin;

import com.mojang.blaze3d.systems.RenderSystem;

import dev.supernova.SunClock;
import dev.supernova.SunTimeline;
import dev.supernova.client.SunRender;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_4184;
import net.minecraft.class_5636;
import net.minecraft.class_638;
import net.minecraft.class_758;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Tints the fog colour along the sun's timeline when the camera is not submerged, and applies the
 * result as the clear colour too so the horizon matches the sky.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_758.class)
public abstract class FogRendererMixin {
    @Shadow private static float field_4034; // fogRed
    @Shadow private static float field_4033; // fogGreen
    @Shadow private static float field_4032; // fogBlue

    @Inject(method = "method_3210", at = @At("TAIL"))
    private static void supernova$tintFog(class_4184 camera, float partialTick, class_638 level,
            int renderDistance, float darkenWorldAmount, CallbackInfo ci) {
        // Anywhere else, and whenever the camera's method_19334() is not class_5636.field_27888,
        // vanilla fog is left as it is.
        if (!SunRender.isActive(level)
                || camera.method_19334() != class_5636.field_27888) {
            return;
        }
        // Runs at TAIL, so these hold vanilla's finished fog colour and are overwritten with the
        // tinted one.
        double[] rgb = {field_4034, field_4033, field_4032};
        SunTimeline.tintSky(rgb, SunClock.CLIENT.seconds(partialTick));
        field_4034 = (float) rgb[0];
        field_4033 = (float) rgb[1];
        field_4032 = (float) rgb[2];
        // Alpha 0 with the tinted fog colour.
        RenderSystem.clearColor(field_4034, field_4033, field_4032, 0f);
    }
}
