/*
 * Changes a Vector3 in place and leaves z untouched: one method blends x and y toward a 2D target,
 * and the others overwrite x, y or both.
 */
package app.geom;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

public class PointOps extends Vector3 {
	public static Vector3 lerpTowards(Vector3 vector, Vector2 target, float time) {
		// With time 0.5, an x of 0 moving toward 10 becomes 5; time 1 reaches the target.
		vector.x += (target.x - vector.x) * time;
		vector.y += (target.y - vector.y) * time;
		return vector;
	}

	public static void assignX(Vector3 vector, float x) {
		vector.x = x;
	}

	public static void assign(Vector3 vector, Vector2 other) {
		assignX(vector, other.x);
		assignY(vector, other.y);
	}

	public static void assignY(Vector3 vector, float y) {
		vector.y = y;
	}
}
