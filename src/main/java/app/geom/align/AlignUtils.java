package app.geom.align;

import com.badlogic.gdx.math.Vector2;

public class AlignUtils {
	public static float averageHalf(float width, float height) {
		// Both halves come from the same formula, so this is the mean of width / 2 and height /
		// 2.
		return (halfSize(width) + halfExtent(height)) / 2;
	}

	public static float centerX(float x, float width) {
		return x + halfSize(width);
	}

	public static float centerY(float y, float height) {
		return y + halfExtent(height);
	}

	public static Vector2 centerPoint(float x, float y, float width, float height) {
		return new Vector2(centerX(x, width), centerY(y, height));
	}

	public static float endX(float x, float width) {
		return x + identity(width);
	}

	public static float endY(float y, float height) {
		return y + passthrough(height);
	}

	/** @return half of {@code extent} */
	public static float halfExtent(float extent) {
		return extent / 2;
	}

	public static float halfSize(float size) {
		return size / 2;
	}

	public static float identity(float value) {
		return value;
	}

	/** @return {@code x} minus half of {@code size} */
	public static float insetX(float x, float size) {
		return x - halfSize(size);
	}

	public static float insetY(float y, float height) {
		return y - halfExtent(height);
	}

	/**
	 * Returns (span - width) / 2 + x; for example x 10, width 4 and span 20 give 18.
	 */
	public static float midpointX(float x, float width, float span) {
		return (span - width) / 2 + x;
	}

	public static float midpointY(float y, float height, float span) {
		// Same formula as midpointX, for example y 0, height 6 and span 10 give 2.
		return (span - height) / 2 + y;
	}

	public static float passthrough(float value) {
		return value;
	}
}
