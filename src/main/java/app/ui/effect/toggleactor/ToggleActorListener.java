package app.ui.effect.toggleactor;

import com.badlogic.gdx.h;
import com.badlogic.gdx.scenes.scene2d.b.g;
import com.badlogic.gdx.scenes.scene2d.b_2;
import com.badlogic.gdx.scenes.scene2d.f;

/**
 * The effect is taken off the target but added to the owner; the owner's colour is what the draw
 * uses.
 */
class ToggleActorListener extends g {
    final ToggleActor owner;

    ToggleActorListener(ToggleActor owner) {

        this.owner = owner;
    }

    @Override
    public void a(f event, float x, float y, int pointer, b_2 fromActor) {
        super.a(event, x, y, pointer, fromActor);

        if (h.d.c() && owner.getActive()) {
            owner.getTarget().b(owner.getEffect());

            owner.getEffect().b();
            owner.getEffect().d(owner.getNormalScale());
            owner.getEffect().a(owner.getNormalColor());

            owner.a(owner.getEffect());
        }
    }

    /**
     * Press gives the normal look and release the active one, the reverse of the field names.
     */
    @Override
    public boolean a(f event, float x, float y, int pointer, int button) {
        super.a(event, x, y, pointer, button);

        owner.setActive(true);

        owner.getTarget().b(owner.getEffect());

        owner.getEffect().b();
        owner.getEffect().d(owner.getNormalScale());
        owner.getEffect().a(owner.getNormalColor());

        owner.a(owner.getEffect());

        // Returns true to claim the touch, so the release comes back to this listener.
        return true;
    }

    @Override
    public void b(f event, float x, float y, int pointer, int button) {
        super.b(event, x, y, pointer, button);

        owner.setActive(false);

        owner.getTarget().b(owner.getEffect());

        owner.getEffect().b();
        owner.getEffect().d(owner.getActiveScale());
        owner.getEffect().a(owner.getActiveColor());

        owner.a(owner.getEffect());
    }

    @Override
    public void b(f event, float x, float y, int pointer, b_2 toActor) {
        super.b(event, x, y, pointer, toActor);

        // Leaving while held gives the release look but keeps the flag, so coming back restores
        // the pressed look.
        if (h.d.c() && owner.getActive()) {
            owner.getTarget().b(owner.getEffect());

            owner.getEffect().b();
            owner.getEffect().d(owner.getActiveScale());
            owner.getEffect().a(owner.getActiveColor());

            owner.a(owner.getEffect());
        }
    }
}
