/*
 * Draws a texture region over a target actor, tinted with this actor's colour, and makes that
 * colour cycle by alternating a ProgressWidget effect between the normal and active colours. Each
 * leg ends when the effect reports complete. Act then restarts the same effect toward the other
 * colour, with that colour's duration, and flips the active flag. The constructor sets the tint to
 * the active colour and aims the effect at the normal colour without attaching it; addEffect
 * attaches it, and restart returns to that starting state with the effect detached. Drawing uses
 * the target's transform and restores the batch colour afterwards.
 */
package app.ui.effect.toggleicon;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Disposable;

import app.graphics.effects.EffectBatch;
import app.graphics.effects.FrameRegion;
import app.ui.actor.widget.ProgressWidget;

public class ToggleIcon extends Actor implements Disposable {
    protected Actor target;
    protected TextureRegion region;
    protected float normalDuration, activeDuration;
    protected Color normalColor, activeColor;
    protected ProgressWidget effect;
    /**
     * True while the current leg ends at the normal colour and false while it ends at the active
     * colour; act flips it each time a leg completes.
     */
    protected boolean active;
    protected Color savedBatchColor;

    public ToggleIcon(Actor target, TextureRegion region, float normalDuration, float activeDuration, Color normalColor, Color activeColor) {

        setTarget(target);

        setRegion(region);

        setNormalDuration(normalDuration);
        setActiveDuration(activeDuration);

        setNormalColor(normalColor);
        setActiveColor(activeColor);

        // Aimed at the normal colour to match active being set to true below; act keeps this
        // pairing on every later leg.
        setEffect(new ProgressWidget(getNormalColor(), getNormalDuration()));

        setActive(true);

        setSavedBatchColor(new Color());

        applyActiveColor();
    }

    public Actor getTarget() {
        return target;
    }

    public TextureRegion getRegion() {
        return region;
    }

    public float getNormalDuration() {
        return normalDuration;
    }

    public float getActiveDuration() {
        return activeDuration;
    }

    public Color getNormalColor() {
        return normalColor;
    }

    public Color getActiveColor() {
        return activeColor;
    }

    public ProgressWidget getEffect() {
        return effect;
    }

    public boolean getActive() {
        return active;
    }

    public Color getSavedBatchColor() {
        return savedBatchColor;
    }

    public void applyActiveColor() {

        setColor(getActiveColor());
    }

    public void addEffect() {

        // Neither the constructor nor restart attaches the effect, so this is the call that
        // attaches it.
        addAction(getEffect());
    }

    /**
     * Returns to the starting state: active, tinted with the active colour, and the effect aimed
     * at the normal colour. The effect is left detached, so addEffect is needed again.
     */
    public void restart() {

        setActive(true);

        // Uses reset rather than the restart that act calls, and the effect is then removed
        // instead of re-added.
        getEffect().reset();

        getEffect().setDuration(getNormalDuration());
        getEffect().setEndColor(getNormalColor());

        removeAction(getEffect());

        setColor(getActiveColor());
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // Alternate between the active and normal look each time the effect finishes
        if (getActive()) {

            // Example: with active true, once the leg to the normal colour completes, the next leg
            // runs for activeDuration toward the active colour and active becomes false. When that
            // leg completes, the following one goes back to the normal colour and active is true
            // again.
            if (getEffect().isComplete()) {
                getEffect().restart();

                getEffect().setDuration(getActiveDuration());
                getEffect().setEndColor(getActiveColor());

                addAction(getEffect());

                // Flipped only after the new leg is set up, so the flag always matches the colour
                // the running leg heads to.
                setActive(false);
            }
        } else {

            if (getEffect().isComplete()) {
                getEffect().restart();

                getEffect().setDuration(getNormalDuration());
                getEffect().setEndColor(getNormalColor());

                addAction(getEffect());

                setActive(true);
            }
        }
    }

    public void setRegion(TextureRegion region) {
        this.region = region;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        // Saved before tinting and restored after the draw so the tint does not carry into later
        // draws in the batch.
        getSavedBatchColor().set(batch.getColor());

        batch.setColor(getColor());

        EffectBatch.setBatchAlpha(batch, parentAlpha);

        // Placed with the target's transform; this actor's own position and size are never used.
        batch.draw(
                getRegion(), getTarget().getX(), getTarget().getY(),
                getTarget().getOriginX(), getTarget().getOriginY(),
                getTarget().getWidth(), getTarget().getHeight(),
                getTarget().getScaleX(), getTarget().getScaleY(),
                getTarget().getRotation()
        );

        batch.setColor(getSavedBatchColor());
    }

    public void setEffect(ProgressWidget effect) {
        this.effect = effect;
    }

    public void setNormalColor(Color normalColor) {
        this.normalColor = normalColor;
    }

    public void setActiveColor(Color activeColor) {
        this.activeColor = activeColor;
    }

    public void setTarget(Actor target) {
        this.target = target;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setSavedBatchColor(Color savedBatchColor) {
        this.savedBatchColor = savedBatchColor;
    }

    @Override
    public void dispose() {

        // Releases the region through FrameRegion, so draw must not run afterwards.
        FrameRegion.disposeRegion(getRegion());
    }

    public void setNormalDuration(float normalDuration) {
        this.normalDuration = normalDuration;
    }

    public void setActiveDuration(float activeDuration) {
        this.activeDuration = activeDuration;
    }
}
