package dev.supernova;

/**
 * The phase table and the animation curves of the sun, as pure functions of
 * the timeline position in seconds.
 */
public final class SunTimeline {
	private SunTimeline() {
	}

	/** End of each phase, in seconds since the countdown began. */
	public static final double GROW_END = 14.0D * 60.0D;
	/**
	 * Phase ends must rise in this order: 840, 1,200, 1,290, 1,305, 1,320, 1,340 s. phase(),
	 * sunSize() and the keyframe tables test them in sequence.
	 */
	public static final double GIANT_END = 20.0D * 60.0D;
	public static final double UNSTABLE_END = 21.5D * 60.0D;
	public static final double COLLAPSE_END = 21.75D * 60.0D;
	public static final double WAVE = 22.0D * 60.0D;
	public static final double END = 22.0D * 60.0D + 20.0D;

	/** Direct sunlight starts setting players on fire here. */
	public static final double BURN_START = 19.0D * 60.0D;

	/** Heat starts affecting the surface here. */
	public static final double HEAT_START = 16.0D * 60.0D;

	/** The vanilla time of day the overworld is held at. */
	public static final long LOCKED_DAY_TIME = 1000L;

	/** {@link #WAVE} and {@link #END} in ticks. */
	public static final long WAVE_TICKS = 22L * 60L * 20L;
	/**
	 * Must stay equal to WAVE and END times 20, which is 26,400 and 26,800. The controller counts
	 * ticks while the curves use seconds.
	 */
	public static final long END_TICKS = WAVE_TICKS + 20L * 20L;

	// --- the dying sun -------------------------------------------------------

	/** Radius of the giant at the end of the red giant phase. */
	public static final double GIANT_SIZE = 105.0D;

	/** Number of texture stages before the end-game stages. */
	public static final int AGE_STAGES = 6;

	/** Texture stage shortly before the supernova. */
	public static final int STAGE_NOVA = 6;

	/** Texture stage after the wave. */
	public static final int STAGE_REMNANT = 7;

	public enum Phase {
		GROWING("Growing"),
		RED_GIANT("Red giant"),
		UNSTABLE("Unstable"),
		COLLAPSE("Collapsing"),
		SUPERNOVA("Supernova"),
		REMNANT("Remnant");

		public final String label;

		Phase(String label) {
			this.label = label;
		}
	}

	/**
	 * Each phase runs from the previous end up to, not including, its own. From WAVE on the result
	 * is always REMNANT.
	 */
	public static Phase phase(double s) {
		if (s < GROW_END) return Phase.GROWING;
		if (s < GIANT_END) return Phase.RED_GIANT;
		if (s < UNSTABLE_END) return Phase.UNSTABLE;
		if (s < COLLAPSE_END) return Phase.COLLAPSE;
		if (s < WAVE) return Phase.SUPERNOVA;
		return Phase.REMNANT;
	}

	// --- spectacle -----------------------------------------------------------

	/** Size of the sun at the given time. */
	public static float sunSize(double s) {
		// Each piece starts where the last ends: 24 to 38 to 105, breathing around 105, shrinking
		// to 3, then exploding to 750. Only the remnant jumps, to 16 ± 1.2.
		if (s < GROW_END) {
			return (float) lerp(24.0D, 38.0D, smooth(s / GROW_END));
		}
		if (s < GIANT_END) {
			return (float) lerp(38.0D, GIANT_SIZE, smooth((s - GROW_END) / (GIANT_END - GROW_END)));
		}
		if (s < UNSTABLE_END) {
			// It breathes, and it breathes faster and faster as it goes.
			double x = (s - GIANT_END) / (UNSTABLE_END - GIANT_END);
			// The wobble grows from 0 to 14% while its period falls from 3 s to 1.2 s.
			double wobble = 0.14D * x * Math.sin(s * Math.PI * 2.0D / lerp(3.0D, 1.2D, x));
			return (float) (GIANT_SIZE * (1.0D + wobble));
		}
		if (s < COLLAPSE_END) {
			// Shrinks before the explosion.
			double x = (s - UNSTABLE_END) / (COLLAPSE_END - UNSTABLE_END);
			// At x = 1 this is 105 - 102 = 3, the size the explosion starts from.
			return (float) (GIANT_SIZE - 102.0D * x * x * x);
		}
		if (s < WAVE) {
			// The explosion, starting slowly and accelerating.
			double x = (s - COLLAPSE_END) / (WAVE - COLLAPSE_END);
			return (float) lerp(3.0D, 750.0D, x * x * x);
		}
		// The remnant pulses slightly.
		return (float) (16.0D + 1.2D * Math.sin(s * 9.0D));
	}

	/**
	 * Texture stage of the sun: one every 200 seconds up to stage 5, then
	 * {@link #STAGE_NOVA} shortly before the supernova and
	 * {@link #STAGE_REMNANT} after the wave.
	 */
	public static int textureStage(double s) {
		if (s >= WAVE) {

			return STAGE_REMNANT;
		}

		// 1,300 s lies inside COLLAPSE, 5 s before COLLAPSE_END.
		if (s >= 1300.0D) {
			return STAGE_NOVA;
		}

		// Example: 450 s gives stage 2. Stage 5 holds from 1,000 s until 1,300 s.
		return (int) Math.min(5.0D, Math.max(0.0D, s / 200.0D));
	}

	// ------------------------------------------------------------------------
	// Sky tint
	// ------------------------------------------------------------------------

	/** Sun sprite colour (seconds, r, g, b). Red across the giant phase, white-hot at the end. */
	private static final double[][] TINT = {
		{ 0.0D, 1.0D, 1.00D, 1.00D },
		{ 7.0D * 60.0D, 1.0D, 0.93D, 0.78D },
		{ GROW_END, 1.0D, 0.70D, 0.40D },
		{ GIANT_END, 1.0D, 0.34D, 0.18D },
		{ UNSTABLE_END, 1.0D, 0.28D, 0.15D },
		{ 1300.0D, 1.0D, 0.75D, 0.65D },
		{ COLLAPSE_END, 0.85D, 0.92D, 1.00D },
		{ WAVE, 0.85D, 0.92D, 1.00D },
		{ 1321.0D, 0.60D, 0.75D, 1.00D },
	};

	public static float[] sunTint(double s) {
		// keyframes3 returns a new array on every path, so scaling it in place below leaves TINT
		// untouched.
		float[] c = keyframes3(TINT, s);

		if (s >= GIANT_END && s < UNSTABLE_END) {
			// The disc flickers while unstable.
			double x = (s - GIANT_END) / (UNSTABLE_END - GIANT_END);
			// Dims by up to 25% by the end of the unstable phase.
			float f = (float) (1.0D - 0.25D * x * (0.5D + 0.5D * Math.sin(s * 7.3D)));
			c[0] *= f;
			c[1] *= f;
			c[2] *= f;
		}

		return c;
	}

	/** Forces the sun visible, ramping in over a minute once it turns unstable. */
	public static float sunForceVisible(double s) {
		// 0 until GIANT_END, and 1 from 1,260 s onward.
		return (float) clamp01((s - GIANT_END) / 60.0D);
	}

	/** How much pure red the whole sky carries. */
	private static final double[][] REDNESS = {
		{ 0.0D, 0.00D },
		{ 8.0D * 60.0D, 0.00D },
		{ GROW_END, 0.25D },
		{ GIANT_END, 0.65D },
		{ UNSTABLE_END, 0.75D },
		{ COLLAPSE_END, 0.10D },
		{ WAVE, 0.00D },
		{ END, 0.00D },
	};

	public static float redness(double s) {
		return keyframes1(REDNESS, s);
	}

	/** How much the sky darkens around the collapse and after the wave. */
	private static final double[][] DARKNESS = {
		{ 0.0D, 0.00D },
		{ UNSTABLE_END, 0.00D },
		{ 1303.0D, 0.75D },
		{ COLLAPSE_END, 0.80D },
		{ 1317.0D, 0.00D },
		{ WAVE, 0.00D },
		{ 1322.0D, 1.00D },
		{ END, 1.00D },
	};

	/**
	 * Peaks at 0.8 at COLLAPSE_END and clears by 1,317 s. It then goes fully black 2 s after the
	 * wave.
	 */
	public static float darkness(double s) {
		return keyframes1(DARKNESS, s);
	}

	/** Pale blue-white light thrown over the sky by the blast itself. */
	public static float blastGlow(double s) {
		if (s < COLLAPSE_END || s >= 1322.0D) {
			return 0.0F;
		}
		if (s < WAVE) {
			// Reaches exactly 1 at WAVE, since WAVE - COLLAPSE_END is 15 s. Halfway, at 1,312.5 s,
			// it is 0.25.
			return (float) Math.pow((s - COLLAPSE_END) / 15.0D, 2.0D);
		}

		// Falls from 1 at WAVE to 0 at 1,322 s, where the guard above takes over.
		return (float) (1.0D - (s - WAVE) / 2.0D);
	}

	/** White flash over the whole screen, sharply at the collapse and again at the wave. */
	public static float overlay(double s) {
		// Flashes combine by maximum, not by sum, so overlaps never exceed the stronger one.
		double a = 0.0D;

		if (s >= COLLAPSE_END && s < COLLAPSE_END + 3.0D) {
			a = Math.max(a, 1.0D - (s - COLLAPSE_END) / 3.0D);
		}
		if (s >= COLLAPSE_END && s < WAVE) {
			// Builds up towards the wave.
			double x = (s - COLLAPSE_END) / (WAVE - COLLAPSE_END);
			// Faint until late: halfway through it is only 0.85 × 0.5⁴ ≈ 0.053.
			a = Math.max(a, 0.85D * x * x * x * x);
		}
		if (s >= WAVE && s < WAVE + 15.0D) {
			// The wave blinds you, then burns off to reveal the aftermath.
			a = Math.max(a, 1.0D - (s - WAVE) / 15.0D);
		}

		return (float) clamp01(a);
	}

	/** How much of the star field shows after the wave, fading in over ten seconds. */
	public static float starBoost(double s) {
		// Starts 2 s after WAVE and reaches 0.9 at 1,332 s.
		return (float) clamp01((s - WAVE - 2.0D) / 10.0D) * 0.9F;
	}

	/** Heat intensity across the collapse, for block effects. */
	public static float heat(double s) {
		if (s < HEAT_START || s >= UNSTABLE_END) {
			return 0.0F;
		}

		// Reaches 1 at 1,230 s, 270 s after HEAT_START.
		return (float) clamp01((s - HEAT_START) / 270.0D);
	}

	/** Tints a sky colour in place for the given time. */
	public static void tintSky(double[] rgb, double s) {
		// Order matters: redness, then glow, then darkness, which dims both. The nebula is added
		// after darkening, so it is not dimmed.
		float red = redness(s);
		float dark = darkness(s);
		float glow = blastGlow(s);

		double r = rgb[0];
		double g = rgb[1];
		double b = rgb[2];

		if (red > 0.0F) {
			// Luminance, but kept red: the red channel has to survive the desaturation,
			// or white comes out the other end.
			double lum = (r + g + b) / 3.0D;
			// Example: lum 0.1 at redness 0.75 gives max(0.15, 0.165) = 0.165 for red, against
			// 0.05 for green.
			double tr = Math.min(1.0D, Math.max(lum * 1.5D, 0.22D * red));
			double tg = lum * 0.50D;
			double tb = lum * 0.32D;

			r = lerp(r, tr, red);
			g = lerp(g, tg, red);
			b = lerp(b, tb, red);
		}

		if (glow > 0.0F) {
			r = lerp(r, 0.88D, glow);
			g = lerp(g, 0.94D, glow);
			b = lerp(b, 1.00D, glow);
		}

		if (dark > 0.0F) {
			r *= 1.0F - dark;
			g *= 1.0F - dark;
			b *= 1.0F - dark;

			// A faint, cool glow keeps the darkened sky from reading as empty.
			double nebula = starBoost(s);
			// Nonzero only from WAVE + 2 s, since starBoost is 0 before that.
			r += 0.035D * nebula;
			g += 0.015D * nebula;
			b += 0.065D * nebula;
		}

		rgb[0] = r;
		rgb[1] = g;
		rgb[2] = b;
	}

	// ------------------------------------------------------------------------
	// Formatting
	// ------------------------------------------------------------------------

	public static String format(double s) {
		// Negative times show as 00:00 and fractions are dropped, so 1,320.7 s reads "22:00".
		int total = (int) Math.floor(Math.max(0.0D, s));
		int minutes = total / 60;
		int seconds = total % 60;

		return String.format("%02d:%02d", minutes, seconds);
	}

	// ------------------------------------------------------------------------
	// Keyframe helpers
	// ------------------------------------------------------------------------

	private static float keyframes1(double[][] k, double s) {
		// Key times must not decrease. The first value holds before the first key and the last
		// value after the last key. Equal times make an instant step without dividing by zero.
		if (s <= k[0][0]) {
			return (float) k[0][1];
		}

		for (int i = 1; i < k.length; i++) {
			if (s < k[i][0]) {
				double x = (s - k[i - 1][0]) / (k[i][0] - k[i - 1][0]);
				return (float) lerp(k[i - 1][1], k[i][1], smooth(x));
			}
		}

		return (float) k[k.length - 1][1];
	}

	private static float[] keyframes3(double[][] k, double s) {
		int last = k.length - 1;

		if (s <= k[0][0]) {
			return new float[] { (float) k[0][1], (float) k[0][2], (float) k[0][3] };
		}

		for (int i = 1; i < k.length; i++) {
			if (s < k[i][0]) {
				// Same rules as keyframes1, easing all three channels with one factor.
				double x = smooth((s - k[i - 1][0]) / (k[i][0] - k[i - 1][0]));
				return new float[] {
					(float) lerp(k[i - 1][1], k[i][1], x),
					(float) lerp(k[i - 1][2], k[i][2], x),
					(float) lerp(k[i - 1][3], k[i][3], x)
				};
			}
		}

		return new float[] { (float) k[last][1], (float) k[last][2], (float) k[last][3] };
	}

	public static double lerp(double a, double b, double x) {
		return a + (b - a) * x;
	}

	public static double clamp01(double x) {
		return x < 0.0D ? 0.0D : x > 1.0D ? 1.0D : x;
	}

	private static double smooth(double x) {
		x = clamp01(x);
		// Smoothstep with zero slope at both ends: 0.25 becomes 0.15625.
		return x * x * (3.0D - 2.0D * x);
	}
}
