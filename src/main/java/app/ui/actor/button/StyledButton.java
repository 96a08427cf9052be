/*
 * A libGDX Button whose constructors pass straight to the superclass, optionally taking its style
 * from a skin by name.
 */
package app.ui.actor.button;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class StyledButton extends Button {
	public StyledButton() {
		super();
	}

	public StyledButton(Skin skin, String styleName) {
		super(skin, styleName);
	}
}
