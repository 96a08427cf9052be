package app.core.bounds;

import com.badlogic.gdx.utils.viewport.FitViewport;

import app.geom.scale.ScaleUtils;

/** Bounds whose width and height may be given divided by a scale */
public class ScaledBounds extends FitViewport {
	public ScaledBounds(float width, float height) {
		super(width, height);
	}

	public ScaledBounds(float width, float height, float scale) {
		// Each size is divided by scale, e.g. 800 by 600 at a scale of 2 becomes 400 by 300.
		super(ScaleUtils.divide(width, scale), ScaleUtils.divide(height, scale));
	}
}
