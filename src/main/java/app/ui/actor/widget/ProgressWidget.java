/*
 * A libGDX ColorAction that can be built with an end colour and a duration, and that reports
 * whether its elapsed time has reached that duration.
 */
package app.ui.actor.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.ColorAction;

public class ProgressWidget extends ColorAction {
	static final public Color color = null;

	static public final Interpolation scaling = Interpolation.linear;

	public ProgressWidget() {
	}

	public ProgressWidget(Color color, float duration) {
		// The color is applied before the duration.
		setEndColor(color);
		setDuration(duration);
	}

	public boolean isComplete() {
		// True once the elapsed time reaches or passes the duration; with a duration of 0 this is
		// true from the start.
		return getTime() >= getDuration();
	}
}
