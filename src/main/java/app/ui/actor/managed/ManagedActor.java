package app.ui.actor.managed;

import com.badlogic.gdx.graphics.g2d.aq;
import com.badlogic.gdx.scenes.scene2d.b.s;
import com.badlogic.gdx.utils.Disposable;

import app.graphics.effects.FrameRegion;

public class ManagedActor extends s implements Disposable {
	public static void releaseActor(s actor) {
		// Releases the actor's region rather than the actor itself.
		FrameRegion.disposeRegion(actor.h());
	}

	public ManagedActor() {
		super();
	}

	public ManagedActor(aq texture) {
		super(texture);
	}

	@Override
	public void dispose() {
		releaseActor(this);
	}
}
