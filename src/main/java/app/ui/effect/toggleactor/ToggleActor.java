/*
 * Draws a texture region over a target actor, tinted with this actor's own colour, and animates
 * that colour with a ProgressWidget effect in response to touches on the target through
 * ToggleActorListener. The tint starts at the active colour. While a touch is held the effect
 * heads to the normal colour, and on release it heads back to the active colour. The listener runs
 * the effect as an action on this actor, so the tint changes here and the target's own colour is
 * left alone. Drawing uses the target's transform, and the batch colour is saved and restored
 * around it.
 */
package app.ui.effect.toggleactor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Disposable;

import app.graphics.effects.EffectBatch;
import app.graphics.effects.FrameRegion;
import app.ui.actor.widget.ProgressWidget;

public class ToggleActor extends Actor implements Disposable {
    protected Actor target;
    protected TextureRegion region;
    protected float normalDuration, activeDuration;
    protected Color normalColor, activeColor;
    protected ProgressWidget effect;
    /**
     * True from touch down until touch up; the listener's enter and exit act only while it is set.
     */
    protected boolean active;
    /**
     * Reused on each draw to hold the batch colour, so no Color is allocated per frame.
     */
    protected Color savedBatchColor;

    public ToggleActor(Actor target, TextureRegion region, float normalDuration, float activeDuration, Color normalColor, Color activeColor) {

        setTarget(target);

        setRegion(region);

        setNormalDuration(normalDuration);
        setActiveDuration(activeDuration);

        setNormalColor(normalColor);
        setActiveColor(activeColor);

        // Built with the normal colour and duration but not attached here; the first touch down
        // restarts it and adds it.
        setEffect(new ProgressWidget(getNormalColor(), getNormalDuration()));

        setActive(false);

        setSavedBatchColor(new Color());

        setUpListener();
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

    public void setUpListener() {

        // Sets the resting tint to the active colour before any touch; the normal colour is
        // reached only after a press.
        setColor(getActiveColor());

        // The listener holds this actor and adds the effect to it, not to the target.
        getTarget().addListener(new ToggleActorListener(this));
    }

    public void setRegion(TextureRegion region) {
        this.region = region;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        // Copied before it is overwritten so the line after the draw can restore it for later
        // draws in the batch.
        getSavedBatchColor().set(batch.getColor());

        batch.setColor(getColor());

        EffectBatch.setBatchAlpha(batch, parentAlpha);

        // Uses the target's position, size, origin, scale and rotation, so this actor's own bounds
        // do not affect where the region appears.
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

        // Releases the region through FrameRegion, so the actor must not be drawn afterwards.
        FrameRegion.disposeRegion(getRegion());
    }

    public void setNormalDuration(float normalDuration) {
        this.normalDuration = normalDuration;
    }

    public void setActiveDuration(float activeDuration) {
        this.activeDuration = activeDuration;
    }
}
