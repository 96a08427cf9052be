/*
 * A FontLabel that holds an int value and shows it as decimal text; drawInt draws any given int
 * through the same path without changing the stored value.
 */
package app.ui.font;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Batch;

public class IntLabel extends FontLabel {
    protected int value;

    public IntLabel(int value, BitmapFont font) {
        super(null, font);

        setValue(value);
    }

    public int getValue() {
        return value;
    }

    public void drawInt(Batch batch, float parentAlpha, int value) {
        super.drawString(batch, parentAlpha, String.valueOf(value));
    }

    public void setValue(int value) {
        this.value = value;

        setText(String.valueOf(value));
    }
}
