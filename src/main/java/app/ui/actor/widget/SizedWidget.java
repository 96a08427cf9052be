package app.ui.actor.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.f;
import com.badlogic.gdx.scenes.scene2d.a.b_2;

public class SizedWidget extends b_2 {
	/**
	 * This constant is always null.
	 */
	static public final Color color = null;

	public static final f scaling = f.a;

	public SizedWidget() {
		super();
	}

	public SizedWidget(float width, float height) {
		// The no-argument super constructor runs first, then width and height are applied.
		c(width);
		d(height);
	}
}
