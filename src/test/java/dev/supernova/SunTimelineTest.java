/*
 * Checks SunTimeline's static functions at chosen seconds: the phase and texture-stage boundaries,
 * the heat, overlay and darkness keyframes, the sky tint of one fixed colour, and the
 * minutes:seconds format. Each check is a plain call, so no game or server is needed.
 */
package dev.supernova;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import dev.supernova.SunTimeline.Phase;
import org.junit.jupiter.api.Test;

class SunTimelineTest {
	@Test
	void phasesAndTextureStagesChangeAtTheirBoundaries() {
		// Five boundaries give six phases. The loop assumes Phase lists its constants in timeline
		// order, so index i+1 is the phase that starts at boundary i.
		double[] ends = { SunTimeline.GROW_END, SunTimeline.GIANT_END, SunTimeline.UNSTABLE_END, SunTimeline.COLLAPSE_END, SunTimeline.WAVE };
		for (int i = 0; i < ends.length; i++) {
			assertEquals(Phase.values()[i], SunTimeline.phase(ends[i] - 0.01D));
			assertEquals(Phase.values()[i + 1], SunTimeline.phase(ends[i]));
		}
		assertEquals(List.of(0, 0, 1, 5, 5, 6, 7), List.of(0.0D, 199.9D, 200.0D, 1100.0D, 1299.9D, 1300.0D, 1320.0D).stream().map(SunTimeline::textureStage).toList());
	}

	@Test
	void heatOverlayAndDarknessFollowTheirKeyframes() {
		// 1095 lies halfway between 960 and 1230 and expects 0.5. Heat then holds at 1 until
		// 1289.9 and drops straight to 0 at 1290.
		assertCurve(new double[] { 959.9D, 960.0D, 1095.0D, 1230.0D, 1289.9D, 1290.0D }, new float[] { 0, 0, 0.5F, 1, 1, 0 }, SunTimeline::heat);
		assertCurve(new double[] { 1304.9D, 1305.0D, 1320.0D, 1327.5D, 1335.0D }, new float[] { 0, 1, 1, 0.5F, 0 }, SunTimeline::overlay);
		assertCurve(new double[] { 1290.0D, 1303.0D, 1305.0D, 1317.0D, 1320.0D, 1322.0D, 1340.0D }, new float[] { 0, 0.75F, 0.8F, 0, 0, 1, 1 }, SunTimeline::darkness);
	}

	@Test
	void skyIsReddenedLitByTheBlastThenDarkenedToTheNebula() {
		assertSky(0.0D, 0.5D, 0.7D, 1.0D);
		assertSky(1200.0D, 0.825D, 0.483333D, 0.502533D);
		assertSky(1320.0D, 0.88D, 0.94D, 1.0D);
		assertSky(1340.0D, 0.0315D, 0.0135D, 0.0585D);
	}

	@Test
	void formatShowsWholeMinutesAndSeconds() {
		assertEquals(List.of("00:00", "01:05", "22:20"), List.of(SunTimeline.format(-1.0D), SunTimeline.format(65.9D), SunTimeline.format(1340.0D)));
	}

	private static void assertCurve(double[] seconds, float[] expected, java.util.function.DoubleFunction<Float> curve) {
		for (int i = 0; i < seconds.length; i++) {
			assertEquals(expected[i], curve.apply(seconds[i]), 1.0E-4F, "at " + seconds[i]);
		}
	}

	private static void assertSky(double s, double... expected) {
		// tintSky changes the array in place, so each check starts again from the base colour 0.5,
		// 0.7, 1.0.
		double[] rgb = { 0.5D, 0.7D, 1.0D };
		SunTimeline.tintSky(rgb, s);
		assertArrayEquals(expected, rgb, 1.0E-5D, "at " + s);
	}
}
