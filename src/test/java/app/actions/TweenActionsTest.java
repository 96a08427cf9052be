/*
 * Checks the tween actions and two widget actions on a plain scene2d actor: each takes its start
 * from the actor when it first runs, eases linearly to its target over its duration, and finishes
 * on the exact target.
 */
package app.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;

import app.ui.actor.widget.ProgressWidget;
import app.ui.actor.widget.SizedWidget;

public class TweenActionsTest {

    @Test
    public void eachTweenStartsFromTheActorAndReachesItsTarget() {
        Actor actor = new Actor();
        actor.setBounds(10f, 20f, 30f, 40f);
        MoveInterpolatedAction size = new MoveInterpolatedAction(50f, 60f, 1f, false, Interpolation.linear);
        actor.addAction(new RotateAction(110f, 1f, false, Interpolation.linear));
        actor.addAction(new ScaleAction(220f, 1f, false, Interpolation.linear));
        actor.addAction(new MoveAction(2f, 3f, 1f));
        actor.addAction(size);
        actor.addAction(new SizedWidget(0.2f, 1f));
        Actor tinted = new Actor();
        tinted.addAction(new ProgressWidget(Color.RED, 1f));
        tinted.act(1f);
        assertEquals(Color.RED, tinted.getColor());

        // Halfway through one second: x 10 to 110 gives 60, y 20 to 220 gives 120, scale 1 to 2
        // gives 1.5, width 30 to 50 gives 40.
        actor.act(0.5f);
        assertEquals(60f, actor.getX(), 1e-4f);
        assertEquals(120f, actor.getY(), 1e-4f);
        assertEquals(1.5f, actor.getScaleX(), 1e-4f);
        assertEquals(40f, actor.getWidth(), 1e-4f);
        assertFalse(size.isComplete());

        actor.act(0.5f);
        assertTrue(size.isComplete());
        // The end values are compared with zero tolerance, and the finished actions are removed
        // from the actor.
        assertEquals(110f, actor.getX(), 0f);
        assertEquals(220f, actor.getY(), 0f);
        assertEquals(2f, actor.getScaleX(), 0f);
        assertEquals(3f, actor.getScaleY(), 0f);
        assertEquals(50f, actor.getWidth(), 0f);
        assertEquals(60f, actor.getHeight(), 0f);
        assertEquals(0.2f, actor.getColor().a, 1e-6f);
        assertFalse(actor.hasActions());
    }

    @Test
    public void reusedTweenRetargetsAndReadsItsStartAgain() {
        Actor actor = new Actor();
        MoveInterpolatedAction size = new MoveInterpolatedAction(10f, 10f, 0.5f, false, Interpolation.linear);
        actor.addAction(size);
        actor.act(0.5f);
        // After restart and a new end, the start is read again from the actor: width goes from 10
        // toward 4, so a quarter second of a half-second tween gives 7.
        size.restart();
        size.setEnd(4f, 6f);
        actor.addAction(size);
        actor.act(0.25f);
        assertEquals(7f, actor.getWidth(), 1e-4f);
        actor.act(0.25f);
        assertEquals(6f, actor.getHeight(), 0f);
    }
}
