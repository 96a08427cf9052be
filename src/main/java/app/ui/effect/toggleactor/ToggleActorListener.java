/*
 * Maps touches on the target to colour transitions of the owning ToggleActor by restarting the
 * owner's single effect with a new duration and end colour. Touch down marks the owner active and
 * heads to the normal colour over the normal duration. Touch up clears the mark and heads to the
 * active colour over the active duration. Enter and exit repeat these two transitions only while a
 * pointer is down and the owner is still active, so dragging off the target and back switches
 * between the two colours.
 */
package app.ui.effect.toggleactor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * The effect is taken off and added back to the owner; the owner's colour is what the draw uses.
 */
class ToggleActorListener extends ClickListener {
    final ToggleActor owner;

    ToggleActorListener(ToggleActor owner) {

        this.owner = owner;
    }

    @Override
    public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
        super.enter(event, x, y, pointer, fromActor);

        // Gdx.input.isTouched is true for any pointer held, so this also runs while a different
        // touch is down, as long as the owner is active.
        if (Gdx.input.isTouched() && owner.getActive()) {
            owner.removeAction(owner.getEffect());

            owner.getEffect().restart();
            owner.getEffect().setDuration(owner.getNormalDuration());
            owner.getEffect().setEndColor(owner.getNormalColor());

            owner.addAction(owner.getEffect());
        }
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        super.touchDown(event, x, y, pointer, button);

        owner.setActive(true);

        // Removed before the restart so the same effect instance is never attached twice.
        owner.removeAction(owner.getEffect());

        owner.getEffect().restart();
        owner.getEffect().setDuration(owner.getNormalDuration());
        owner.getEffect().setEndColor(owner.getNormalColor());

        owner.addAction(owner.getEffect());

        // Always true, so this listener goes on to receive touchUp for this press whatever
        // ClickListener decided.
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        super.touchUp(event, x, y, pointer, button);

        // Cleared first, so enter and exit after the release change nothing until the next touch
        // down.
        owner.setActive(false);

        owner.removeAction(owner.getEffect());

        owner.getEffect().restart();
        owner.getEffect().setDuration(owner.getActiveDuration());
        owner.getEffect().setEndColor(owner.getActiveColor());

        owner.addAction(owner.getEffect());
    }

    @Override
    public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
        super.exit(event, x, y, pointer, toActor);

        // The owner stays active here, so entering again while still held heads back to the normal
        // colour.
        if (Gdx.input.isTouched() && owner.getActive()) {
            owner.removeAction(owner.getEffect());

            owner.getEffect().restart();
            owner.getEffect().setDuration(owner.getActiveDuration());
            owner.getEffect().setEndColor(owner.getActiveColor());

            owner.addAction(owner.getEffect());
        }
    }
}
