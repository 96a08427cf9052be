/*
 * Gives an existing actor a colour response to touches. A PressFeedbackListener attached to the
 * target moves the target's own colour toward the pressed colour on touch down, and back to the
 * colour it had at construction on release. This actor only holds the settings, the shared effect
 * and the pressed flag that the listener reads and writes. It draws nothing, and the effect runs
 * as an action on the target, not on this actor.
 */
package app.ui.effect.press;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;

import app.ui.actor.widget.ProgressWidget;

public class PressFeedback extends Actor {
    protected Actor target;
    protected float pressedDuration, normalDuration;
    protected Color pressedColor, normalColor;
    protected ProgressWidget effect;
    /**
     * Set by the listener on touch down and cleared on touch up; the listener's enter and exit
     * react only while it is true.
     */
    protected boolean pressed;

    public PressFeedback(Actor target, float pressedDuration, float normalDuration, Color pressedColor) {

        setTarget(target);

        setPressedDuration(pressedDuration);
        setNormalDuration(normalDuration);

        setPressedColor(pressedColor);

        setEffect(new ProgressWidget(getPressedColor(), getPressedDuration()));

        setPressed(false);

        // A copy of the target's colour taken at construction, so later tinting of the target by
        // the effect cannot change the colour it returns to.
        setNormalColor(new Color(target.getColor()));

        addPressListener();
    }

    public Actor getTarget() {
        return target;
    }

    public float getPressedDuration() {
        return pressedDuration;
    }

    public float getNormalDuration() {
        return normalDuration;
    }

    public Color getPressedColor() {
        return pressedColor;
    }

    public ProgressWidget getEffect() {
        return effect;
    }

    public boolean getPressed() {
        return pressed;
    }

    public Color getNormalColor() {
        return normalColor;
    }

    public void addPressListener() {

        // Called once from the constructor; calling it again would attach a second listener to the
        // target.
        getTarget().addListener(new PressFeedbackListener(this));
    }

    public void setEffect(ProgressWidget effect) {
        this.effect = effect;
    }

    public void setPressedColor(Color pressedColor) {
        this.pressedColor = pressedColor;
    }

    public void setNormalColor(Color normalColor) {
        this.normalColor = normalColor;
    }

    public void setTarget(Actor target) {
        this.target = target;
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    public void setPressedDuration(float pressedDuration) {
        this.pressedDuration = pressedDuration;
    }

    public void setNormalDuration(float normalDuration) {
        this.normalDuration = normalDuration;
    }
}
