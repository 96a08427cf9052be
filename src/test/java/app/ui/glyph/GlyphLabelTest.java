package app.ui.glyph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class GlyphLabelTest {

    private static TextureRegion glyph(final int width, final int height) {
        return new TextureRegion() {
            @Override
            public int getRegionWidth() { return width; }
            @Override
            public int getRegionHeight() { return height; }
        };
    }

    @Test
    public void labelSizesToItsGlyphsAndSpacingTimesItsScale() {
        ScaledGlyphLabel label = new ScaledGlyphLabel("AB", new char[] {'A', 'B'},
                new TextureRegion[] {glyph(4, 8), glyph(6, 8)}, 1f,
                new Color[] {Color.RED, Color.GREEN}, 0.5f, false, false, false);
        // 4 + 6 for the glyphs plus one gap of 1 between them.
        assertEquals(11f, label.getWidth(), 0f);
        assertEquals(8f, label.getHeight(), 0f);

        // a character with no glyph still takes the spacing; the actor scale multiplies the size
        label.setScale(2f);
        label.setText("AxB");
        // (4 + 1 + 0 + 1 + 6) x 2 = 24 wide, 8 x 2 = 16 high.
        assertEquals(24f, label.getWidth(), 0f);
        assertEquals(16f, label.getHeight(), 0f);

        // animate drives the colour cycler, not the scale
        label.animate(0.6f);
        // After 0.6 the cycler has moved from RED to GREEN, while the scale stays at 2.
        assertEquals(2f, label.getScaleX(), 0f);
        assertSame(Color.GREEN, label.getColorCycler().getColors()[label.getColorCycler().getColorIndex()]);

        // cycling colours: character i takes the colour i places back from the current one
        ScaledGlyphLabel cycling = new ScaledGlyphLabel("ABC", new char[] {'A', 'B', 'C'},
                new TextureRegion[] {glyph(4, 8), glyph(6, 8), glyph(6, 8)}, 1f,
                new Color[] {Color.RED, Color.GREEN, Color.BLUE}, 0.5f, true, false, false);
        // From RED at index 0, one place back wraps to BLUE at index 2; 4 places back is 4 mod 3 =
        // 1, BLUE again.
        assertEquals(Color.BLUE, cycling.getColorCycler().computeColor(1));
        assertEquals(Color.BLUE, cycling.getColorCycler().computeColor(4));
    }
}
