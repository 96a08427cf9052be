package app.ui.actor.managed;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;

import app.graphics.effects.FrameRegion;

public class ManagedActor extends TextureRegionDrawable implements Disposable {
	public static void releaseActor(TextureRegionDrawable actor) {
		// Releases the actor's region rather than the actor itself.
		FrameRegion.disposeRegion(actor.getRegion());
	}

	public ManagedActor() {
		super();
	}

	public ManagedActor(TextureRegion texture) {
		super(texture);
	}

	@Override
	public void dispose() {
		releaseActor(this);
	}
}
