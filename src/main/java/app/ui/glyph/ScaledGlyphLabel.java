package app.ui.glyph;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.aq;
import com.badlogic.gdx.graphics.g2d.d_2;

import app.fx.colorcycle.ColorCycler;
import app.graphics.effects.EffectBatch;

/**
 * Glyph label that gives each character its own colour from a colour cycler.
 */
public class ScaledGlyphLabel extends GlyphLabel {

    protected ColorCycler style;

    public ScaledGlyphLabel(String text, char[] characters, aq[] glyphs, float spacing, Color[] colors, float speed, boolean cyclic, boolean toRight, boolean firstTime) {
        super(text, characters, glyphs, spacing, Color.WHITE);

        initStyle(colors, speed, cyclic, toRight, firstTime);
    }

    public ColorCycler getStyle() {
        return style;
    }

    @Override
    public void drawText(d_2 batch, float parentAlpha, String text) {
        getTint().set(batch.c());

        for (int i = 0; i < text.length(); i++) {
            // Colour is chosen by character index, so characters with no glyph still use up a
            // colour slot.
            batch.a(getStyle().computeColor(i));

            // Alpha is taken from the actor colour times the parent alpha, which replaces the
            // alpha in the cycler colour.
            EffectBatch.setBatchAlpha(batch, z().a * parentAlpha);

            if (getGlyphs().containsKey(text.charAt(i))) {
                drawGlyph(batch, getGlyphs().get(text.charAt(i)));
            }
        }

        batch.a(getTint());
    }

    public void setStyle(ColorCycler style) {
        this.style = style;
    }

    public void initStyle(Color[] colors, float speed, boolean cyclic, boolean toRight, boolean firstTime) {

        setStyle(new ColorCycler(colors, speed, cyclic, toRight, firstTime));
    }

    /**
     * Passes its argument to the colour cycler update. It does not change the actor's scale.
     */
    public void setScale(float scale) {
        getStyle().update(scale);
    }
}
