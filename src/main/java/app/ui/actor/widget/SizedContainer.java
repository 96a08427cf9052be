package app.ui.actor.widget;

import com.badlogic.gdx.scenes.scene2d.a.d_2;

public class SizedContainer extends d_2 {
	public SizedContainer() {
		super();
	}

	public SizedContainer(float size) {
		// The size is passed straight to the superclass.
		super(size);
	}
}
