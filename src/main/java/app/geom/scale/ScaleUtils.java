/*
 * Divides a float, each entry of a float array, or a Vector2's x and y by one factor. Results go
 * into new values, and the inputs are left unchanged.
 */
package app.geom.scale;

import com.badlogic.gdx.math.Vector2;

public class ScaleUtils {
	/**
	 * A factor of 0 gives infinity or NaN, because float division does not throw.
	 */
	public static float divide(float value, float factor) {
		return value / factor;
	}

	public static float[] divideAll(float[] items, float factor) {
		float[] result = new float[items.length];

		for (int i = 0; i < items.length; i++) {
			result[i] = divide(items[i], factor);
		}

		return result;
	}

	public static Vector2 divideVector(Vector2 vector, float factor) {
		return new Vector2(divide(vector.x, factor), divide(vector.y, factor));
	}
}
