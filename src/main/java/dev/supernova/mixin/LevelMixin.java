package dev.supernova.mixin;

import dev.supernova.SunClock;
import dev.supernova.SunTimeline;

import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Keeps the overworld's sky darkening at least as high as the sun timeline's darkness
 * while the matching (client or server) sun clock is active.
 */
@Mixin(class_1937.class)
public abstract class LevelMixin
{
	@Shadow private int field_9226;

	/**
	 * Runs at the method's end, after its own assignments.
	 */
	@Inject( method = "method_8533", at = @At( "TAIL" ) )
	private void supernova$darkenSky( CallbackInfo ci )
	{
		// The cast goes through Object because the mixin class is not statically a class_1937.
		class_1937 self = (class_1937) (Object) this;
		if (self.method_27983() != class_1937.field_25179)
			return;
		SunClock clock = self.method_8608() ? SunClock.CLIENT : SunClock.SERVER;
		if (!clock.active)
			return;
		// Darkness scaled to the 0..11 sky darkening range.
		int darken = Math.round( SunTimeline.darkness( clock.seconds( 0.0F ) ) * 11f );
		// Only raises the value, so a darker existing value is kept.
		if (field_9226 < darken)
			field_9226 = darken;
	}
}
