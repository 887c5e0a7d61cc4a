/*
 * Four return-value hooks on the client level. Each returns vanilla's value unchanged unless
 * SunRender.isActive holds for this level. Otherwise it feeds the clock's partial-tick seconds
 * into SunTimeline. Sky and cloud colours share one tint helper. Darkness can only lower vanilla's
 * value, and star brightness can only raise it.
 */
package dev.supernova.client.mixin;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import dev.supernova.SunClock;
import dev.supernova.SunTimeline;
import dev.supernova.client.SunRender;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_243;
import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Adjusts the client level's sky and cloud colours, sky darkness and star brightness along the
 * sun's timeline.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_638.class)
public abstract class ClientLevelMixin {
    @ModifyReturnValue(method = "method_23777(Lnet/minecraft/class_243;F)Lnet/minecraft/class_243;", at = @At("RETURN"))
    private class_243 supernova$skyColor(class_243 original, class_243 pos, float partialTick) {
        return supernova$tint(original, partialTick);
    }

    @ModifyReturnValue(method = "method_23785(F)Lnet/minecraft/class_243;", at = @At("RETURN"))
    private class_243 supernova$cloudColor(class_243 original, float partialTick) {
        return supernova$tint(original, partialTick);
    }

    @ModifyReturnValue(method = "method_23783(F)F", at = @At("RETURN"))
    private float supernova$skyDarken(float original, float partialTick) {
        if (!SunRender.isActive((class_638) (Object) this)) {
            return original;
        }
        float dark = SunTimeline.darkness(SunClock.CLIENT.seconds(partialTick));
        // This caps the value at 1 - 0.8·dark, so dark=1 caps it at 0.2. dark=0 leaves any
        // original of 1 or less untouched.
        return Math.min(original, 1f - 0.8f * dark);
    }

    @ModifyReturnValue(method = "method_23787(F)F", at = @At("RETURN"))
    private float supernova$stars(float original, float partialTick) {
        if (!SunRender.isActive((class_638) (Object) this)) {
            return original;
        }
        // max keeps vanilla's stars whenever they are already brighter than the timeline's boost.
        return Math.max(original, SunTimeline.starBoost(SunClock.CLIENT.seconds(partialTick)));
    }

    @Unique
    private class_243 supernova$tint(class_243 c, float partialTick) {
        if (!SunRender.isActive((class_638) (Object) this)) {
            return c;
        }
        // The components are copied into an array because tintSky edits them in place. The result
        // is returned as a new vector instead of altering the original.
        double[] rgb = {c.field_1352, c.field_1351, c.field_1350};
        SunTimeline.tintSky(rgb, SunClock.CLIENT.seconds(partialTick));
        return new class_243(rgb[0], rgb[1], rgb[2]);
    }
}
