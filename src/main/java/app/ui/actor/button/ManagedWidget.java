package app.ui.actor.button;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;

import app.ui.actor.ActorUtils;
import app.ui.actor.managed.ManagedActor;

public class ManagedWidget extends Image implements Disposable {
	/** Allows the delegate to be disposed when this instance is disposed */
	protected ManagedActor content;

	public ManagedActor getContent() {
		return content;
	}

	public ManagedWidget() {
		super();
		// Every constructor assigns content, so dispose can read it without a null check unless
		// setContent was later given null.
		initContent();
	}

	public ManagedWidget(TextureRegion texture) {
		super(texture);
		// The same texture serves both this widget and its disposable content.
		initWithRegion(texture);
	}

	public ManagedWidget(TextureRegion texture, float x, float y, float width, float height) {
		super(texture);
		// Position and size are set before content is created, and content does not inherit them.
		ActorUtils.placeAndSize(this, x, y, width, height);
		initWithRegion(texture);
	}

	public void initContent() {
		setContent(new ManagedActor());
	}

	public void initWithRegion(TextureRegion texture) {
		setContent(new ManagedActor(texture));
	}

	public void setContent(ManagedActor content) {
		// Replacing content does not dispose the previous one; the caller must release it first.
		this.content = content;
	}

	@Override
	public void dispose() {
		// Throws if content was set to null.
		getContent().dispose();
	}
}
