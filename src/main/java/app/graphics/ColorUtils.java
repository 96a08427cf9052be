package app.graphics;

import com.badlogic.gdx.graphics.Color;

public class ColorUtils extends Color {

	// converts a 0-255 channel value to the 0-1 range
	public static float toColorChannel(int value) {
		// For example, 255 gives 1.0 and 128 gives about 0.502; values outside 0-255 are not
		// clamped.
		return value / 255.0f;
	}

	public ColorUtils(int red, int green, int blue, int alpha) {
		super(toColorChannel(red), toColorChannel(green), toColorChannel(blue), toColorChannel(alpha));
	}
	
	public ColorUtils() {
		super();
	}
	
	public static void setAlpha(Color color, float alpha) {
		color.a = alpha;
	}
	
	/**
	 * Scales the current alpha rather than replacing it, so 0.8 times 0.5 leaves 0.4.
	 */
	public static void multiplyAlpha(Color color, float factor) {
		color.a *= factor;
	}

	private static final float[] scratch = new float[3];
	
	/**
	 * Writes into target; a factor of 0 gives from, 1 gives to, and 0.5 gives the midpoint on every
	 * channel, alpha included.
	 */
	public static void lerpColor(Color target, Color from, Color to, float factor) {
		target.set(from.r + (to.r - from.r) * factor, from.g + (to.g - from.g) * factor,
				from.b + (to.b - from.b) * factor, from.a + (to.a - from.a) * factor);
	}
	
}
