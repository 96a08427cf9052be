package app.ui.actor.widget;

import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;

public class SizedContainer extends DelayAction {
	public SizedContainer() {
		super();
	}

	public SizedContainer(float duration) {
		// The duration is passed straight to the superclass.
		super(duration);
	}
}
