/*
 * Draws a texture region over a Button, tinted with this actor's own colour, and drives that
 * colour with a ProgressWidget effect whose target depends on the button's checked state. The
 * constructor builds the effect with the checked colour and duration, then sets the tint to the
 * unchecked colour. On each frame, act gives the effect the duration and end colour that match
 * isChecked. Draw tints the batch with the resulting colour and restores the batch colour
 * afterwards. The button supplies the position, size, origin, scale and rotation; this actor's own
 * bounds are never used for drawing.
 */
package app.ui.effect.buttonicon;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.utils.Disposable;

import app.graphics.effects.EffectBatch;
import app.graphics.effects.FrameRegion;
import app.ui.actor.widget.ProgressWidget;

public class ButtonIcon extends Actor implements Disposable {
    /**
     * Read for its checked state in act and for the geometry the region is drawn with; it is not
     * added as a child or listened to here.
     */
    protected Button button;
    protected TextureRegion region;
    protected float checkedDuration, uncheckedDuration;
    protected Color checkedColor, uncheckedColor;
    protected ProgressWidget effect;
    /**
     * A single reusable Color that holds the batch tint during draw, so no Color is allocated per
     * frame.
     */
    protected Color savedBatchColor;

    public ButtonIcon(Button button, TextureRegion region, float checkedDuration, float uncheckedDuration, Color checkedColor, Color uncheckedColor) {

        setButton(button);

        setRegion(region);

        setCheckedDuration(checkedDuration);
        setUncheckedDuration(uncheckedDuration);

        setCheckedColor(checkedColor);
        setUncheckedColor(uncheckedColor);

        setEffect(new ProgressWidget(getCheckedColor(), getCheckedDuration()));

        setSavedBatchColor(new Color());

        // Starts the tint at the unchecked colour while the effect built above still targets the
        // checked colour; act replaces that target on the first frame.
        applyUncheckedColor();
    }

    public Button getButton() {
        return button;
    }

    public TextureRegion getRegion() {
        return region;
    }

    public float getCheckedDuration() {
        return checkedDuration;
    }

    public float getUncheckedDuration() {
        return uncheckedDuration;
    }

    public Color getCheckedColor() {
        return checkedColor;
    }

    public Color getUncheckedColor() {
        return uncheckedColor;
    }

    public ProgressWidget getEffect() {
        return effect;
    }

    public Color getSavedBatchColor() {
        return savedBatchColor;
    }

    public void applyUncheckedColor() {

        setColor(getUncheckedColor());
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // Runs on every frame, not only on a state change, so the effect is reset and added again
        // each time; it is taken off first, so the icon holds it once.
        removeAction(getEffect());

        // Both branches run the same steps and differ only in the duration and end colour given to
        // the effect.
        if (getButton().isChecked()) {

            getEffect().restart();

            getEffect().setDuration(getCheckedDuration());
            getEffect().setEndColor(getCheckedColor());

            addAction(getEffect());

        } else {

            getEffect().restart();

            getEffect().setDuration(getUncheckedDuration());
            getEffect().setEndColor(getUncheckedColor());

            addAction(getEffect());
        }
    }

    public void setRegion(TextureRegion region) {
        this.region = region;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        // The batch colour is copied before it is overwritten so the last line can put it back;
        // without that restore, every later draw in the same batch would take this tint.
        getSavedBatchColor().set(batch.getColor());

        batch.setColor(getColor());

        EffectBatch.setBatchAlpha(batch, parentAlpha);

        // Drawn at the button's transform rather than this actor's, so the icon follows the button
        // even if this actor is never positioned.
        batch.draw(
                getRegion(), getButton().getX(), getButton().getY(),
                getButton().getOriginX(), getButton().getOriginY(),
                getButton().getWidth(), getButton().getHeight(),
                getButton().getScaleX(), getButton().getScaleY(),
                getButton().getRotation()
        );

        batch.setColor(getSavedBatchColor());
    }

    public void setButton(Button button) {
        this.button = button;
    }

    public void setEffect(ProgressWidget effect) {
        this.effect = effect;
    }

    public void setCheckedColor(Color checkedColor) {
        this.checkedColor = checkedColor;
    }

    public void setUncheckedColor(Color uncheckedColor) {
        this.uncheckedColor = uncheckedColor;
    }

    public void setSavedBatchColor(Color savedBatchColor) {
        this.savedBatchColor = savedBatchColor;
    }

    @Override
    public void dispose() {

        // Releases the region through FrameRegion, so the icon must not be drawn after this.
        FrameRegion.disposeRegion(getRegion());
    }

    public void setCheckedDuration(float checkedDuration) {
        this.checkedDuration = checkedDuration;
    }

    public void setUncheckedDuration(float uncheckedDuration) {
        this.uncheckedDuration = uncheckedDuration;
    }
}
