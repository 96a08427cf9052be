package app.ui.actor.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;

public class SizedWidget extends AlphaAction {
	/**
	 * This constant is always null.
	 */
	static public final Color color = null;

	public static final Interpolation scaling = Interpolation.linear;

	public SizedWidget() {
		super();
	}

	public SizedWidget(float alpha, float duration) {
		// The no-argument super constructor runs first, then alpha and duration are applied.
		setAlpha(alpha);
		setDuration(duration);
	}
}
