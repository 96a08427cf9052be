package app.core.bounds;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.c.c_2;

import app.core.GameUtils;
import app.geom.PointOps;

public class EdgeUtils extends c_2 {
	private static Vector3 tmpRect = new Vector3();
	private static Vector2 tmpPoint = new Vector2();

	public static float bottomEdge(c_2 bounds) {
		// The position is treated as the center, so the bottom edge is y minus half the height.
		return bounds.b().a.b - bounds.d() / 2;
	}

	public static Vector2 screenPosition(c_2 bounds) {
		// Reuses one static point, so the returned value may share state between calls.
		tmpPoint.a(GameUtils.Input.a(), GameUtils.Input.b());
		return bounds.a(tmpPoint);
	}

	public static void centerOrigin(c_2 bounds) {
		// Moves the position to half the width and half the height, which puts the bottom-left
		// corner at the origin.
		bounds.b().a.a(bounds.c() / 2, bounds.d() / 2, 0);

	}

	public static void clampEdges(c_2 bounds, float min, float max, float minY, float maxY) {
		// Parameters are passed to the edges in the order left, bottom, right, top, regardless of
		// their names.
		clampLeftEdge(bounds, min);
		clampBottomEdge(bounds, max);
		clampRightEdge(bounds, minY);
		clampTopEdge(bounds, maxY);
	}

	public static void clampLeftEdge(c_2 bounds, float min) {
		if (leftEdge(bounds) < min)
			setLeftEdge(bounds, min);
	}

	public static void clampRightEdge(c_2 bounds, float min) {
		// Despite the parameter name, this value acts as the upper limit for the right edge.
		if (rightEdge(bounds) > min)
			setRightEdge(bounds, min);
	}

	public static void clampBottomEdge(c_2 bounds, float min) {
		if (bottomEdge(bounds) < min)
			setBottomEdge(bounds, min);
	}

	public static void clampTopEdge(c_2 bounds, float min) {
		// Acts as the upper limit for the top edge; when the bounds are larger than the range, the
		// last clamp applied wins.
		if (topEdge(bounds) > min)
			setTopEdge(bounds, min);
	}

	public static float leftEdge(c_2 bounds) {
		return bounds.b().a.a - bounds.c() / 2;
	}

	public static void setLeftEdge(c_2 bounds, float edge) {
		// The x is set to the edge plus half the width, e.g. edge 0 and width 10 give a center at
		// 5.
		PointOps.assignX(bounds.b().a, bounds.c() / 2 + edge);
	}

	public static float rightEdge(c_2 bounds) {
		return bounds.b().a.a + bounds.c() / 2;
	}

	public static void setRightEdge(c_2 bounds, float edge) {
		// The x is set to the edge minus half the width, e.g. edge 100 and width 10 give 95.
		PointOps.assignX(bounds.b().a, edge - bounds.c() / 2);
	}

	public static float topEdge(c_2 bounds) {
		return bounds.b().a.b + bounds.d() / 2;
	}

	public static void setBottomEdge(c_2 bounds, float bottomEdge) {
		PointOps.assignY(bounds.b().a, bounds.d() / 2 + bottomEdge);
	}

	public static void setTopEdge(c_2 bounds, float topEdge) {
		// The y is set to the edge minus half the height; the depth component is left unchanged.
		PointOps.assignY(bounds.b().a, topEdge - bounds.d() / 2);
	}
}
