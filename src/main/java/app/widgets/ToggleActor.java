package app.widgets;

import com.badlogic.gdx.assets.AssetManager;

/**
 * AssetManager that carries a single enabled flag, set to false on construction.
 */
public class ToggleActor extends AssetManager {

	protected boolean enabled;
	
	public ToggleActor() {
		super();
		resetEnabled();
	}
	
	public void setEnabled(boolean state) {
		this.enabled = state;
	}
	
	public boolean isEnabled() {
		return enabled;
	}
	
	/**
	 * Puts the flag back to its starting value of false.
	 */
	public void resetEnabled() {
		setEnabled(false);
	}
	
}
