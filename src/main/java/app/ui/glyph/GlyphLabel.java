/*
 * Draws text from a character-to-texture map, placing mapped glyphs one after another at the
 * actor's scale with fixed spacing. Setting the text measures it: width is the sum of glyph widths
 * and gaps, height is the height of one mapped glyph. draw measures again and moves the draw
 * cursor to the actor's x, then drawText tints the batch and advances the cursor glyph by glyph,
 * skipping characters that have no glyph.
 */
package app.ui.glyph;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;
import com.badlogic.gdx.utils.Disposable;

import app.graphics.effects.EffectBatch;
import app.graphics.effects.FrameRegion;

import java.util.HashMap;

public class GlyphLabel extends Widget implements Disposable {

    protected String text;
    protected HashMap<Character, TextureRegion> glyphs;

    protected float spacing;

    protected Color savedBatchColor;

    protected float textWidth;
    protected float cursorX;


    public GlyphLabel(String text, char[] characters, TextureRegion[] glyphs, float spacing, Color tint) {
        init(text, characters, glyphs,spacing, tint);
    }

    public String getText() {
        return text;
    }
    public HashMap<Character, TextureRegion> getGlyphs() {
        return glyphs;
    }
    public float getSpacing() {
        return spacing;
    }
    public Color getSavedBatchColor() {
        return savedBatchColor;
    }

    public float getTextWidth() {
        return textWidth;
    }
    public float getCursorX() {
        return cursorX;
    }

    public float getFirstGlyphHeight() {
        // Uses whichever key the HashMap yields first, so it suits glyph sets that share one
        // height; an empty map makes next throw NoSuchElementException.
        return getGlyphs().get(getGlyphs().keySet().iterator().next()).getRegionHeight() * getScaleY();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        layoutText(getText());

        setCursorX(getX());

        drawText(batch, parentAlpha, getText());
    }

    public void drawText(Batch batch, float parentAlpha, String text) {
        getSavedBatchColor().set(batch.getColor());

        batch.setColor(getColor());

        EffectBatch.setBatchAlpha(batch, parentAlpha);

        for (int i = 0; i < text.length(); i++) {
            if (getGlyphs().containsKey(text.charAt(i))) {
                drawGlyph(batch, getGlyphs().get(text.charAt(i)));
            }
        }

        batch.setColor(getSavedBatchColor());
    }

    // cursorX is the horizontal draw cursor while glyphs are drawn
    public void drawGlyph(Batch batch, TextureRegion glyph) {
        if (glyph != null) {
            batch.draw(glyph, getCursorX(), getY(), getScaleX() * glyph.getRegionWidth(), getScaleY() * glyph.getRegionHeight());
            // Example: a 10-pixel glyph with spacing 2 at scaleX 2 moves the cursor by 24.
            setCursorX(getCursorX() + getScaleX() * (glyph.getRegionWidth() + getSpacing()));
        }
    }

    public void init(String text, char[] characters, TextureRegion[] glyphs, float spacing, Color tint) {
        mapGlyphs(characters, glyphs);

        // Spacing and glyphs are set before setText because setText measures the text with both.
        setSpacing(spacing);
        setText(text);
        setColor(tint);
        setSavedBatchColor(new Color());
    }

    public void setGlyphs(HashMap<Character, TextureRegion> glyphs) {
        this.glyphs = glyphs;
    }
    public void mapGlyphs(char[] characters, TextureRegion[] glyphs) {
        setGlyphs(new HashMap<Character,TextureRegion>());

        // Characters and regions pair by index up to the shorter array; a repeated character keeps
        // the last region given.
        for(int i = 0; i < Math.min(characters.length, glyphs.length); i++) {
            getGlyphs().put(characters[i], glyphs[i]);
        }
    }
    public void setSavedBatchColor(Color savedBatchColor) {
        this.savedBatchColor = savedBatchColor;
    }

    public void setText(String text) {
        this.text = text;

        layoutText(text);
    }

    public float measureWidth(String text) {

        // textWidth is a scratch sum reset on every call.
        setTextWidth(0);

        for(int i = 0; i < text.length(); i++) {

            if(getGlyphs().containsKey(text.charAt(i))) {
                setTextWidth(getTextWidth() + getGlyphs().get(text.charAt(i)).getRegionWidth());
            }
            // A gap follows every character but the last, mapped or not. Example: "AB" with widths
            // 10 and 12, spacing 2 and scaleX 2 gives (10 + 2 + 12) * 2 = 48.
            if(i < text.length() - 1) {
                setTextWidth(getTextWidth() + getSpacing());
            }
        }

        return getScaleX() * getTextWidth();
    }

    public void layoutText(String text) {
        setWidth(measureWidth(text));
        setHeight(getFirstGlyphHeight());
    }

    @Override
    public void dispose() {
        for (TextureRegion glyph : getGlyphs().values()) {
            FrameRegion.disposeRegion(glyph);
        }
    }

    public void setSpacing(float spacing) {
        this.spacing = spacing;
    }
    public void setTextWidth(float textWidth) {
        this.textWidth = textWidth;
    }
    public void setCursorX(float cursorX) {
        this.cursorX = cursorX;
    }
}
