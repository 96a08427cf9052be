/*
 * Checks that IntLabel takes its width and height from a GlyphLayout of its text times the actor
 * scale, using a font built in memory.
 */
package app.ui.font;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.BitmapFontData;
import com.badlogic.gdx.graphics.g2d.BitmapFont.Glyph;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class FontLabelTest {

    /** A font held in memory: every digit is a 5 x 7 glyph advancing 6. No texture is needed for layout. */
    private static BitmapFont digitFont() {
        BitmapFont font = new BitmapFont(new BitmapFontData(), new TextureRegion(), false);
        for (char c = '0'; c <= '9'; c++) {
            Glyph glyph = new Glyph();
            glyph.id = c;
            glyph.width = 5;
            glyph.height = 7;
            // Each digit advances 6, so a three-digit layout is wider than a one-digit one.
            glyph.xadvance = 6;
            font.getData().setGlyph(c, glyph);
        }
        font.getData().capHeight = 7;
        return font;
    }

    @Test
    public void labelSizesToItsTextTimesItsScale() {
        BitmapFont font = digitFont();
        IntLabel label = new IntLabel(7, font);
        GlyphLayout one = new GlyphLayout(font, "7");
        // At scale 1 the label's size equals the layout of "7".
        assertEquals(one.width, label.getWidth(), 0f);
        assertEquals(one.height, label.getHeight(), 0f);

        label.setScale(2f);
        label.setValue(123);
        GlyphLayout three = new GlyphLayout(font, "123");
        assertTrue(three.width > one.width);
        // setValue lays out "123" again, and both sides are multiplied by the scale 2.
        assertEquals(2f * three.width, label.getWidth(), 0f);
        assertEquals(2f * three.height, label.getHeight(), 0f);

        // null text keeps the size it had
        label.setText(null);
        assertEquals(2f * three.width, label.getWidth(), 0f);
    }
}
