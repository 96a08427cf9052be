/*
 * Checks that ButtonIcon follows its button's checked state. After one second of 60 frames, the
 * icon's red channel matches white while the button is checked and black once it is not, with a
 * single action running.
 */
package app.ui.effect.buttonicon;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Test;

import app.core.GdxTestDoubles;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;

public class ButtonIconTest {

    @Test
    public void iconTakesTheLookOfTheButtonsStateWithOneEffectRunning() {
        GdxTestDoubles.files(new File("."));
        Button button = new Button();
        ButtonIcon icon = new ButtonIcon(button, new TextureRegion(), 0.1f, 0.1f, Color.WHITE, Color.BLACK);
        button.setChecked(true);
        for (int frame = 0; frame < 60; frame++) icon.act(1 / 60f);
        // Only one action runs on the icon even after the state change.
        assertEquals(1, icon.getActions().size);
        assertEquals(1f, icon.getColor().r, 0.01f);

        button.setChecked(false);
        for (int frame = 0; frame < 60; frame++) icon.act(1 / 60f);
        // One more second after unchecking brings red down to black's 0.
        assertEquals(0f, icon.getColor().r, 0.01f);
    }
}
