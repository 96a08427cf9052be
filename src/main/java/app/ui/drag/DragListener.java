/*
 * Forwards scene2d touch events on a DraggableHandle into its state flags, which the handle's act
 * method reads and clears on its next frame.
 */
package app.ui.drag;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class DragListener extends ClickListener {

    final DraggableHandle owner;

    DragListener(DraggableHandle owner) {
        this.owner = owner;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        owner.setTouched(true);
        owner.setPressed(true);
        // Returning ClickListener's result matters: scene2d sends touchUp only to a listener whose
        // touchDown returned true.
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        owner.setTouched(false);
        owner.setReleased(true);

        super.touchUp(event, x, y, pointer, button);
    }
}
