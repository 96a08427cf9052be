package app.ui.actor.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.f;
import com.badlogic.gdx.scenes.scene2d.a.c_2;

public class ProgressWidget extends c_2 {
	static final public Color color = null;

	static public final f scaling = f.a;

	public ProgressWidget() {
	}

	public ProgressWidget(Color color, float percentComplete) {
		// The color is applied before the completion value.
		a(color);
		d(percentComplete);
	}

	public boolean isComplete() {
		// True once the current value reaches or passes the limit, so an equal value already
		// counts as complete.
		return h() >= i();
	}
}
