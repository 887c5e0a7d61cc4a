package dev.supernova.client;

import dev.supernova.SunTimeline;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1109;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_5819;

/** Plays the sun's sound cues as the clock passes them. */
@Environment(EnvType.CLIENT)
public final class SunSounds {
    private SunSounds() {}

    /** Previous tick's clock value, for firing one-shots exactly once as the timeline passes them. */
    private static double last = -1.0;
    /** When the growing rumble emits its next swell. */
    private static double nextRumble = 0;

    /** (Re)arm after a join or a server sync. Jumps of more than 3 seconds skip the cues they pass. */
    public static void sync(double seconds, boolean first) {
        // Smaller differences keep last. The next tick then fires any cues between the old and new
        // time; last=100 synced at 102 still plays cues in (100, 102].
        if (first || Math.abs(seconds - last) > 3.0) {
            last = seconds;
            nextRumble = seconds + 4;
        }
    }

    public static void tick(class_310 mc, double s) {
        if (last < 0) {
            last = s;
        }
        double prev = last;
        last = s;
        // Applies to every decrease, however small.
        if (s < prev) {
            // A backwards jump: don't replay history, just wait for the next cue forward.
            nextRumble = s + 4;
            return;
        }

        // Relies on mc.field_1687 being non-null. The client tick checks it before calling.
        class_5819 random = mc.field_1687.field_9229;

        // Rumble: builds in frequency toward the trigger.
        if (s >= SunTimeline.GIANT_END && s < SunTimeline.UNSTABLE_END && s >= nextRumble) {
            // x is 0 at GIANT_END and 1 ninety seconds later. At 45 s, x=0.5, the third play
            // argument is 0.6, and the next swell is due lerp(9, 3, 0.5)=6 s later plus 0 to 2 s
            // of random.
            double x = (s - SunTimeline.GIANT_END) / 90.0;
            play(mc, class_3417.field_14865, 0.45f + random.method_43057() * 0.1f,
                    (float) (0.35 + 0.5 * x));
            nextRumble = s + SunTimeline.lerp(9, 3, x) + random.method_43057() * 2;
        }

        // The trigger: the thunder hit and the blast.
        if (crossed(prev, s, SunTimeline.UNSTABLE_END)) {
            play(mc, class_3417.field_19344, 0.5f, 1.0f);
            play(mc, class_3417.field_15203, 0.5f, 0.6f);
        }
        // Fifteen seconds after the trigger, a second blast.
        if (crossed(prev, s, SunTimeline.COLLAPSE_END)) {
            play(mc, class_3417.field_15152.comp_349(), 0.5f, 1.0f);
            play(mc, class_3417.field_14865, 0.6f, 1.0f);
        }

        // Heartbeat, beats closing in toward the end.
        for (double beat : HEARTBEATS) {
            if (crossed(prev, s, beat)) {
                play(mc, class_3417.field_38068, 1.0f, 1.0f);
            }
        }

        // Aftermath: a short low tail so the ending is not dead silence.
        if (crossed(prev, s, SunTimeline.WAVE)) {
            play(mc, class_3417.field_15152.comp_349(), 0.35f, 1.0f);
            play(mc, class_3417.field_14865, 0.5f, 1.0f);
        }
    }

    // Heartbeat times in seconds.
    private static final double[] HEARTBEATS = {1309, 1312, 1314.5, 1316.5, 1318, 1319};

    private static boolean crossed(double prev, double now, double at) {
        // Half-open: fires on the tick that reaches the time, even exactly, and not again while
        // the clock stays there.
        return prev < at && now >= at;
    }

    private static void play(class_310 mc, class_3414 sound, float pitch, float volume) {
        // The pitch and volume parameters are passed to method_4757 in that order.
        mc.method_1483().method_4873(class_1109.method_4757(sound, pitch, volume));
    }
}
