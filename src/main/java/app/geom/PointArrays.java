package app.geom;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

public class PointArrays extends Vector2 {
	/** Converts an array of points into a float array of alternating x,y values */
	public static float[] toFloatArray(Array<Vector2> points) {
		// Two floats per point, so an empty array yields an empty result; x values land at even
		// indices and y values at odd ones.
		float[] vertices = new float[points.size * 2];

		for (int i = 0; i < points.size; i++) {
			vertices[i * 2] = points.get(i).x;
			vertices[i * 2 + 1] = points.get(i).y;
		}

		return vertices;
	}
}
