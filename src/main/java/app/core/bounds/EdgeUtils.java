/*
 * Reads and moves the edges of a viewport's visible world rectangle through its camera, taking the
 * camera position as the rectangle's centre. Each edge is the camera x or y plus or minus half the
 * world size. Setters move only x or y so one edge lands on a value. Clamps call a setter only
 * when an edge lies past its limit.
 */
package app.core.bounds;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.viewport.Viewport;

import app.core.GameUtils;
import app.geom.PointOps;

public class EdgeUtils extends Viewport {
	private static Vector3 tmpRect = new Vector3();
	/**
	 * Reused by every screenPosition call, so the vector that call returns is overwritten by the
	 * next call.
	 */
	private static Vector2 tmpPoint = new Vector2();

	public static float bottomEdge(Viewport bounds) {
		return bounds.getCamera().position.y - bounds.getWorldHeight() / 2;
	}

	public static Vector2 screenPosition(Viewport bounds) {
		tmpPoint.set(GameUtils.input.getX(), GameUtils.input.getY());
		return bounds.unproject(tmpPoint);
	}

	/**
	 * Puts the left and bottom edges at 0; a world of 800 by 600 puts the camera at (400, 300).
	 */
	public static void centerOrigin(Viewport bounds) {
		bounds.getCamera().position.set(bounds.getWorldWidth() / 2, bounds.getWorldHeight() / 2, 0);

	}

	public static void clampEdges(Viewport bounds, float minX, float minY, float maxX, float maxY) {
		// The limits are applied to the edges in the order left, bottom, right, top.
		clampLeftEdge(bounds, minX);
		clampBottomEdge(bounds, minY);
		// When maxX - minX is less than the world width, this right clamp runs last and wins, so
		// the left edge can end below minX.
		clampRightEdge(bounds, maxX);
		clampTopEdge(bounds, maxY);
	}

	/**
	 * World width 10 and camera x 3 give a left edge of -2; with min 0 the camera x moves to 5.
	 */
	public static void clampLeftEdge(Viewport bounds, float min) {
		if (leftEdge(bounds) < min)
			setLeftEdge(bounds, min);
	}

	public static void clampRightEdge(Viewport bounds, float max) {
		if (rightEdge(bounds) > max)
			setRightEdge(bounds, max);
	}

	public static void clampBottomEdge(Viewport bounds, float min) {
		if (bottomEdge(bounds) < min)
			setBottomEdge(bounds, min);
	}

	public static void clampTopEdge(Viewport bounds, float max) {
		if (topEdge(bounds) > max)
			setTopEdge(bounds, max);
	}

	public static float leftEdge(Viewport bounds) {
		return bounds.getCamera().position.x - bounds.getWorldWidth() / 2;
	}

	public static void setLeftEdge(Viewport bounds, float edge) {
		PointOps.assignX(bounds.getCamera().position, bounds.getWorldWidth() / 2 + edge);
	}

	public static float rightEdge(Viewport bounds) {
		return bounds.getCamera().position.x + bounds.getWorldWidth() / 2;
	}

	public static void setRightEdge(Viewport bounds, float edge) {
		PointOps.assignX(bounds.getCamera().position, edge - bounds.getWorldWidth() / 2);
	}

	public static float topEdge(Viewport bounds) {
		return bounds.getCamera().position.y + bounds.getWorldHeight() / 2;
	}

	public static void setBottomEdge(Viewport bounds, float bottomEdge) {
		PointOps.assignY(bounds.getCamera().position, bounds.getWorldHeight() / 2 + bottomEdge);
	}

	public static void setTopEdge(Viewport bounds, float topEdge) {
		PointOps.assignY(bounds.getCamera().position, topEdge - bounds.getWorldHeight() / 2);
	}
}
