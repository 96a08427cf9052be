package app.ui.effect.press;

import com.badlogic.gdx.h;
import com.badlogic.gdx.scenes.scene2d.b.g;
import com.badlogic.gdx.scenes.scene2d.b_2;
import com.badlogic.gdx.scenes.scene2d.f;

/**
 * Plays the pressed look while a pointer is down and the normal look when it is released or
 * leaves; each change takes the effect off the target before restarting it so only one copy runs.
 */
class PressFeedbackListener extends g {
    final PressFeedback owner;

    PressFeedbackListener(PressFeedback owner) {

        this.owner = owner;
    }

    @Override
    public void a(f event, float x, float y, int pointer, b_2 fromActor) {
        super.a(event, x, y, pointer, fromActor);

        // A pointer returning while still held brings back the pressed look. The pressed flag
        // stops a hover with nothing held from doing so.
        if (h.d.c() && owner.getPressed()) {

            owner.getTarget().b(owner.getEffect());
            owner.getEffect().b();

            owner.getEffect().d(owner.getPressedScale());
            owner.getEffect().a(owner.getPressedColor());

            owner.getTarget().a(owner.getEffect());
        }
    }

    @Override
    public boolean a(f event, float x, float y, int pointer, int button) {
        super.a(event, x, y, pointer, button);

        owner.setPressed(true);

        owner.getTarget().b(owner.getEffect());
        owner.getEffect().b();

        owner.getEffect().d(owner.getPressedScale());
        owner.getEffect().a(owner.getPressedColor());

        owner.getTarget().a(owner.getEffect());

        // Returns true to claim the touch, so the matching release is delivered here.
        return true;
    }

    @Override
    public void b(f event, float x, float y, int pointer, int button) {
        super.b(event, x, y, pointer, button);

        owner.setPressed(false);

        owner.getTarget().b(owner.getEffect());
        owner.getEffect().b();

        owner.getEffect().d(owner.getNormalScale());
        owner.getEffect().a(owner.getNormalColor());

        owner.getTarget().a(owner.getEffect());
    }

    @Override
    public void b(f event, float x, float y, int pointer, b_2 toActor) {
        super.b(event, x, y, pointer, toActor);

        // Leaving with the pointer held drops the look to normal but keeps the pressed flag, so
        // coming back in restores the pressed look.
        if (h.d.c() && owner.getPressed()) {

            owner.getTarget().b(owner.getEffect());
            owner.getEffect().b();

            owner.getEffect().d(owner.getNormalScale());
            owner.getEffect().a(owner.getNormalColor());

            owner.getTarget().a(owner.getEffect());
        }
    }
}
