package dev.supernova.client;

import dev.supernova.SunClock;
import dev.supernova.SunTimeline;
import dev.supernova.Supernova;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_638;

/**
 * Per-frame state of the sun, computed at the start of the sky pass and read by the
 * {@link dev.supernova.client.mixin.LevelRendererMixin} injections.
 */
@Environment(EnvType.CLIENT)
public final class SunRender {
    public static boolean active;
    public static double seconds;

    /** How large vanilla's sun quad draws this frame (vanilla hardcodes 30.0f). */
    public static float size = 30f;
    /** Vertex-colour multiplier for the sun quad this frame. */
    public static float[] tint = {1, 1, 1};
    /** Floor for the quad's alpha. */
    public static float forceVisible;

    /**
     * Eight slots hold the AGE_STAGES age textures plus the STAGE_NOVA and STAGE_REMNANT indices.
     * An index of 8 or more throws during class init. Slots left unset stay null.
     */
    private static final class_2960[] TEXTURES = new class_2960[8];
    static {
        for (int i = 0; i < SunTimeline.AGE_STAGES; i++) {
            TEXTURES[i] = Supernova.id("textures/environment/sun_" + i + ".png");
        }
        // Written after the age loop, so these override any age slot that shares an index.
        TEXTURES[SunTimeline.STAGE_NOVA] = Supernova.id("textures/environment/sun_nova.png");
        TEXTURES[SunTimeline.STAGE_REMNANT] = Supernova.id("textures/environment/sun_remnant.png");
    }

    /** The sun texture to bind this frame, starting at the first stage. */
    public static class_2960 texture = TEXTURES[0];

    private SunRender() {}

    public static boolean isActive(class_638 level) {
        // A null level or an inactive client clock counts as inactive. Otherwise only the level
        // whose key is class_1937.field_25179 qualifies.
        return level != null && SunClock.CLIENT.active
                && level.method_27983() == class_1937.field_25179;
    }

    /** Recompute this frame's render state. */
    public static void update(class_638 level, float partialTick) {
        active = isActive(level);
        // When inactive, size, tint, forceVisible and texture keep stale values. Readers must
        // check active first.
        if (!active) {
            return;
        }
        seconds = SunClock.CLIENT.seconds(partialTick);
        size = SunTimeline.sunSize(seconds);
        tint = SunTimeline.sunTint(seconds);
        forceVisible = SunTimeline.sunForceVisible(seconds);
        // textureStage must return an index whose slot was filled above, or null is bound.
        texture = TEXTURES[SunTimeline.textureStage(seconds)];
    }
}
