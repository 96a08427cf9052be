/*
 * Reads a Rectangle's left and bottom edges, half sizes and centre; each centre coordinate is the
 * corner plus half the matching size.
 */
package app.geom.align;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

public class RectBounds {
	private static Vector3 scratch = new Vector3();

	public static float bottomOf(Rectangle rect) {
		return rect.y;
	}

	public static Vector2 centerOf(Rectangle rect) {
		// Builds a new Vector2 on each call; a rectangle at (2, 4) sized 10 by 6 gives (7, 7).
		return new Vector2(centerXOf(rect), centerYOf(rect));
	}

	public static float centerXOf(Rectangle rect) {
		return leftOf(rect) + halfWidth(rect);
	}

	public static float centerYOf(Rectangle rect) {
		return bottomOf(rect) + halfHeight(rect);
	}

	public static float halfHeight(Rectangle rect) {
		return rect.height / 2;
	}

	public static float halfWidth(Rectangle rect) {
		return rect.width / 2;
	}

	public static float leftOf(Rectangle rect) {
		return rect.x;
	}
}
