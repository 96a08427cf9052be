package app.core;

import com.badlogic.gdx.Game;

import app.graphics.effects.EffectBatch;
import app.graphics.textures.TextureHandle;

/**
 * Game root that builds one EffectBatch and one TextureHandle at startup and releases both on
 * shutdown.
 */
public class MainGame extends Game {
	
	protected EffectBatch firstScreen;
	protected TextureHandle secondScreen;
	
	/**
	 * Both screens are created here, so the getters return null until this has run.
	 */
	@Override
	public void create() {
		setFirstScreen(new EffectBatch());
		setSecondScreen(new TextureHandle());
	}
	
	public void setFirstScreen(EffectBatch screen) {
		this.firstScreen = screen;
	}
	
	public EffectBatch getBatch() {
		return firstScreen;
	}

	public void setSecondScreen(TextureHandle screen) {
		this.secondScreen = screen;
	}
	
	public TextureHandle getSecondScreen() {
		return secondScreen;
	}

	/**
	 * The parent teardown runs first, then both screens are disposed; this throws if create() never ran
	 * and the fields are still null.
	 */
	@Override
	public void dispose() {
		super.dispose();
		getBatch().dispose();
		getSecondScreen().dispose();
	}
	
}
