/*
 * Int and float min, max and clamp helpers, plus float division cut to an int.
 */
package app.geom.math;

public class MathClamp {
	public static float minFloat(float a, float b) {
		return (a <= b) ? a : b;
	}

	public static int minInt(int a, int b) {
		return (a <= b) ? a : b;
	}

	public static int clampInt(int value, int min, int max) {
		// Raises value to min, then caps it at max, so max wins if min exceeds it; (12, 0, 10)
		// gives 10.
		return minInt(maxInt(value, min), max);
	}

	public static int divToInt(float a, float b) {
		// The cast truncates toward zero: 7 / 2 gives 3 and -7 / 2 gives -3.
		return (int) (a / b);
	}

	public static int maxInt(int a, int b) {
		return (a >= b) ? a : b;
	}
}
