/*
 * A scene2d widget that draws one line of text with a BitmapFont through a cached GlyphLayout,
 * sizing itself to the laid-out text times its scale. Setting the text lays it out and resizes the
 * widget; drawing lays it out again with the actor colour and parent alpha, temporarily swapping
 * the font's colour and restoring it afterwards so the font's own colour is left as it was.
 */
package app.ui.font;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;
import com.badlogic.gdx.utils.Disposable;

import app.graphics.ColorUtils;
import app.graphics.effects.EffectBatch;

public class FontLabel extends Widget implements Disposable {
    private String text;

    private com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator freeTypeFont;
    private BitmapFont bitmapFont;
    private GlyphLayout layout;
    private Color savedFontColor;
    private Color savedBatchColor;


    public FontLabel(String text, BitmapFont font) {
        init(text, font);
    }

    public String getText() {
        return text;
    }
    public com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator getFreeTypeFont() {
        return freeTypeFont;
    }
    public BitmapFont getBitmapFont() {
        return bitmapFont;
    }
    public GlyphLayout getLayout() {
        return layout;
    }
    public Color getSavedFontColor() {
        return savedFontColor;
    }
    public Color getSavedBatchColor() {
        return savedBatchColor;
    }

    /**
     * Sizes are the layout size times scale; example: a 30-wide layout with scaleX 2 gives a width
     * of 60.
     */
    public float getLayoutWidth() {
        return getLayout().width * getScaleX();
    }
    public float getLayoutHeight() {
        return getLayout().height * getScaleY();
    }

    public void updateSize() {
        setWidth(getLayoutWidth());
        setHeight(getLayoutHeight());
    }

    public void layoutWithColor() {
        getSavedFontColor().set(getBitmapFont().getColor());

        getBitmapFont().setColor(getColor());
        getLayout().setText(getBitmapFont(), getText());
        getBitmapFont().setColor(getSavedFontColor());
    }


    public void setBitmapFont(BitmapFont font) {
        bitmapFont = font;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Setting the text again each frame lays it out and resizes the widget before drawing.
        setText(getText());

        drawAligned(batch, parentAlpha, false);
    }

    public void drawString(Batch batch, float parentAlpha, String text) {
        setText(text);

        drawAligned(batch, parentAlpha, false);
    }

    public void drawAligned(Batch batch, float parentAlpha, boolean rightToLeft) {
        super.draw(batch, parentAlpha);

        // applyAlpha bakes the actor colour and parent alpha into the layout, since GlyphLayout
        // takes its colour from the font when setText runs.
        applyAlpha(parentAlpha);
        getSavedBatchColor().set(batch.getColor());

        batch.setColor(getColor());

        EffectBatch.setBatchAlpha(batch, parentAlpha);

        if (rightToLeft) {
            // BitmapFont draws text downward from the given y, so y plus height puts the text
            // inside the widget; in right-to-left mode x is the right edge.
            getBitmapFont().draw(batch, getLayout(), getX() - getWidth(), getY() + getHeight());
        } else {
            getBitmapFont().draw(batch, getLayout(), getX(), getY() + getHeight());
        }

        batch.setColor(getSavedBatchColor());
    }

    public void setLayout(GlyphLayout layout) {
        this.layout = layout;
    }
    public void init(String text, BitmapFont font) {
        // The font and its empty layout must exist before setText, which lays text out through
        // them.
        setFont(font);

        setText(text);

        setSavedFontColor(new Color());
        setSavedBatchColor(new Color());
    }

    public void setSavedFontColor(Color savedFontColor) {
        this.savedFontColor = savedFontColor;
    }
    public void setFont(BitmapFont font) {
        setBitmapFont(font);

        setLayout(new GlyphLayout(getBitmapFont(), ""));
    }

    public void setText(String text) {
        this.text = text;

        // A null text skips layout, so the widget keeps its previous layout and size.
        if (text != null) {
            getLayout().setText(getBitmapFont(), getText());

            updateSize();
        }
    }
    public void setSavedBatchColor(Color savedBatchColor) {
        this.savedBatchColor = savedBatchColor;
    }

    @Override
    public void dispose() {
        if (getFreeTypeFont() != null) {
            getFreeTypeFont().dispose();
        }
        // The label disposes the BitmapFont it was given, so that font can't be used elsewhere
        // afterwards.
        getBitmapFont().dispose();
    }

    public void applyAlpha(float parentAlpha) {
        getSavedFontColor().set(getBitmapFont().getColor());

        getBitmapFont().setColor(getColor());
        ColorUtils.multiplyAlpha(getBitmapFont().getColor(), parentAlpha);

        getLayout().setText(getBitmapFont(), getText());
        getBitmapFont().setColor(getSavedFontColor());
    }
}
