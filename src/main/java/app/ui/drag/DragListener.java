package app.ui.drag;

import com.badlogic.gdx.scenes.scene2d.b.g;
import com.badlogic.gdx.scenes.scene2d.f;

/**
 * Turns touch down and up into flags on the owner; the owner's next frame update acts on them, not
 * this listener.
 */
class DragListener extends g {

    final DraggableHandle owner;

    DragListener(DraggableHandle owner) {
        this.owner = owner;
    }

    @Override
    public boolean a(f event, float x, float y, int pointer, int button) {
        owner.setTouched(true);
        // Down sets touched and pressed before the base handler runs, so the result it returns is
        // passed back unchanged.
        owner.setPressed(true);
        return super.a(event, x, y, pointer, button);
    }

    @Override
    public void b(f event, float x, float y, int pointer, int button) {
        owner.setTouched(false);
        // Released stays set until the owner's next frame update clears it.
        owner.setReleased(true);

        super.b(event, x, y, pointer, button);
    }
}
