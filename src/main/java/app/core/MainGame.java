package app.core;

import com.badlogic.gdx.Game;

import app.graphics.effects.EffectBatch;
import app.graphics.textures.TextureHandle;

/**
 * Game root that builds one EffectBatch and one TextureHandle at startup and releases both on
 * shutdown.
 */
public class MainGame extends Game {
	
	protected EffectBatch batch;
	protected TextureHandle shapeRenderer;
	
	/**
	 * Both are created here, so the getters return null until this has run.
	 */
	@Override
	public void create() {
		setBatch(new EffectBatch());
		setShapeRenderer(new TextureHandle());
	}
	
	public void setBatch(EffectBatch batch) {
		this.batch = batch;
	}
	
	public EffectBatch getBatch() {
		return batch;
	}

	public void setShapeRenderer(TextureHandle shapeRenderer) {
		this.shapeRenderer = shapeRenderer;
	}
	
	public TextureHandle getShapeRenderer() {
		return shapeRenderer;
	}

	/**
	 * The parent teardown runs first, then both are disposed; this throws if create() never ran
	 * and the fields are still null.
	 */
	@Override
	public void dispose() {
		super.dispose();
		getBatch().dispose();
		getShapeRenderer().dispose();
	}
	
}
