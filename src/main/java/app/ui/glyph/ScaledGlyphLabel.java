/*
 * A GlyphLabel whose glyphs each take a colour from a ColorCycler by character position, with the
 * actor's alpha kept. The base is tinted white, and animate must be called each frame to advance
 * the cycler.
 */
package app.ui.glyph;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Batch;

import app.fx.colorcycle.ColorCycler;
import app.graphics.effects.EffectBatch;

public class ScaledGlyphLabel extends GlyphLabel {

    protected ColorCycler colorCycler;

    public ScaledGlyphLabel(String text, char[] characters, TextureRegion[] glyphs, float spacing, Color[] colors, float interval, boolean cyclic, boolean pingPong, boolean interpolate) {
        super(text, characters, glyphs, spacing, Color.WHITE);

        initColorCycler(colors, interval, cyclic, pingPong, interpolate);
    }

    public ColorCycler getColorCycler() {
        return colorCycler;
    }

    @Override
    public void drawText(Batch batch, float parentAlpha, String text) {
        getSavedBatchColor().set(batch.getColor());

        for (int i = 0; i < text.length(); i++) {
            // The colour is chosen by index in the text, so unmapped characters still use up a
            // colour position.
            batch.setColor(getColorCycler().computeColor(i));

            // Alpha comes from the actor colour times parent alpha, because the cycler colour
            // replaces the actor's tint.
            EffectBatch.setBatchAlpha(batch, getColor().a * parentAlpha);

            if (getGlyphs().containsKey(text.charAt(i))) {
                drawGlyph(batch, getGlyphs().get(text.charAt(i)));
            }
        }

        batch.setColor(getSavedBatchColor());
    }

    public void setColorCycler(ColorCycler colorCycler) {
        this.colorCycler = colorCycler;
    }

    public void initColorCycler(Color[] colors, float interval, boolean cyclic, boolean pingPong, boolean interpolate) {

        setColorCycler(new ColorCycler(colors, interval, cyclic, pingPong, interpolate));
    }

    public void animate(float delta) {
        getColorCycler().update(delta);
    }
}
