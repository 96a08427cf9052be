/*
 * Turns touch events on the target into colour transitions. Each handler restarts the owner's one
 * shared effect with a new duration and end colour and attaches it to the target again. The effect
 * is removed before it is restarted and re-added, so the target never holds it twice. Touch down
 * and touch up always run; enter and exit run only while a pointer is down and the owner is marked
 * pressed, so dragging off the target fades it to normal and dragging back fades it to the pressed
 * colour.
 */
package app.ui.effect.press;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class PressFeedbackListener extends ClickListener {
    final PressFeedback owner;

    PressFeedbackListener(PressFeedback owner) {

        this.owner = owner;
    }

    @Override
    public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
        super.enter(event, x, y, pointer, fromActor);

        // Gdx.input.isTouched is true while any pointer is down, not only the one that started the
        // press.
        if (Gdx.input.isTouched() && owner.getPressed()) {

            owner.getTarget().removeAction(owner.getEffect());
            owner.getEffect().restart();

            owner.getEffect().setDuration(owner.getPressedDuration());
            owner.getEffect().setEndColor(owner.getPressedColor());

            owner.getTarget().addAction(owner.getEffect());
        }
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        super.touchDown(event, x, y, pointer, button);

        owner.setPressed(true);

        owner.getTarget().removeAction(owner.getEffect());
        owner.getEffect().restart();

        owner.getEffect().setDuration(owner.getPressedDuration());
        owner.getEffect().setEndColor(owner.getPressedColor());

        owner.getTarget().addAction(owner.getEffect());

        // Returning true, whatever ClickListener returned, keeps this listener receiving the later
        // events of this touch, including touchUp.
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        super.touchUp(event, x, y, pointer, button);

        // Cleared here so that enter and exit do nothing until the next touch down.
        owner.setPressed(false);

        owner.getTarget().removeAction(owner.getEffect());
        owner.getEffect().restart();

        owner.getEffect().setDuration(owner.getNormalDuration());
        owner.getEffect().setEndColor(owner.getNormalColor());

        owner.getTarget().addAction(owner.getEffect());
    }

    @Override
    public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
        super.exit(event, x, y, pointer, toActor);

        if (Gdx.input.isTouched() && owner.getPressed()) {

            owner.getTarget().removeAction(owner.getEffect());
            owner.getEffect().restart();

            owner.getEffect().setDuration(owner.getNormalDuration());
            owner.getEffect().setEndColor(owner.getNormalColor());

            owner.getTarget().addAction(owner.getEffect());
        }
    }
}
