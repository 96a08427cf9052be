package app.actions;

import com.badlogic.gdx.scenes.scene2d.a.d_2;

/**
 * Thin subclass that only forwards its constructors to d_2; it adds no state.
 */
public class DurationAction  extends d_2 {

	public DurationAction() {
		super();
	}

	public DurationAction(float duration) {
		super(duration);
	}

}
