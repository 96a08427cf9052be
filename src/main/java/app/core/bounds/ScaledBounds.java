package app.core.bounds;

import com.badlogic.gdx.utils.c.a_2;

import app.geom.scale.ScaleUtils;

/** Bounds whose width and height may be given divided by a scale */
public class ScaledBounds extends a_2 {
	public ScaledBounds(float width, float height) {
		super(width, height);
	}

	public ScaledBounds(float width, float height, float scale) {
		// Each size is divided by scale, e.g. 800 by 600 at a scale of 2 becomes 400 by 300.
		super(ScaleUtils.divide(width, scale), ScaleUtils.divide(height, scale));
	}
}
