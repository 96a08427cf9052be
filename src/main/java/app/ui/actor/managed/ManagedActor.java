/*
 * A TextureRegionDrawable that can be disposed. Disposing passes its current region to
 * FrameRegion.disposeRegion, so an owner such as ManagedWidget can free it with a single dispose
 * call.
 */
package app.ui.actor.managed;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;

import app.graphics.effects.FrameRegion;

public class ManagedActor extends TextureRegionDrawable implements Disposable {
	public static void releaseRegion(TextureRegionDrawable drawable) {
		// Releases the drawable's region rather than the drawable itself.
		FrameRegion.disposeRegion(drawable.getRegion());
	}

	public ManagedActor() {
		super();
	}

	/**
	 * The region given here is the one that dispose later hands to FrameRegion.disposeRegion.
	 */
	public ManagedActor(TextureRegion texture) {
		super(texture);
	}

	@Override
	public void dispose() {
		releaseRegion(this);
	}
}
