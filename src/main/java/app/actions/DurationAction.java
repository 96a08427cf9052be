package app.actions;

import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;

/**
 * Thin subclass that only forwards its constructors to DelayAction; it adds no state.
 */
public class DurationAction  extends DelayAction {

	public DurationAction() {
		super();
	}

	public DurationAction(float duration) {
		super(duration);
	}

}
