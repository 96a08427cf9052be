package app.geom.align;

import com.badlogic.gdx.math.Vector2;

public class AlignUtils {
	public static float averageHalf(float size, float expected) {
		// Both halves come from the same formula, so this is the mean of size / 2 and expected /
		// 2.
		return (halfSize(size) + halfExtent(expected)) / 2;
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

	/** @return half of {@code horizontal} */
	public static float halfExtent(float horizontal) {
		return horizontal / 2;
	}

	public static float halfSize(float size) {
		return size / 2;
	}

	public static float identity(float horizontal) {
		return horizontal;
	}

	/** @return {@code x} minus half of {@code size} */
	public static float insetX(float x, float size) {
		return x - halfSize(size);
	}

	public static float insetY(float y, float height) {
		return y - halfExtent(height);
	}

	/**
	 * Returns (x - right) / 2 + left; for example left 10, right 4 and x 20 give 18.
	 */
	public static float midpointX(float left, float right, float x) {
		return (x - right) / 2 + left;
	}

	public static float midpointY(float bottom, float top, float y) {
		// Same formula as midpointX, for example bottom 0, top 6 and y 10 give 2.
		return (y - top) / 2 + bottom;
	}

	public static float passthrough(float identity) {
		return identity;
	}
}
