/*
 * Checks that ActorTimeline runs rows of scene2d actions on an actor one after another as time is
 * advanced, and runs a row's Step when that row ends. It also checks that restore puts back saved
 * actor properties so the timeline can start over, and covers rows without steps and a timeline
 * built from a single action.
 */
package app.scene.timeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

import app.actions.DurationAction;
import app.actions.MoveAction;
import app.actions.RotateAction;

public class ActorTimelineTest {

    @Test
    public void runsRowsInOrderAndCallsEachRowStep() {
        final Actor actor = new Actor();
        final List<String> log = new ArrayList<String>();
        // Steps pair with rows by index; row 0 waits 0.5 s, and per the assertions below the
        // MoveAction row leaves scale (2, 3).
        ActorTimeline timeline = new ActorTimeline(actor,
                new Action[][] {{new DurationAction(0.5f)}, {new MoveAction(2f, 3f, 0.5f)}},
                new Step[] {new Step() {
                    public void run() { log.add("row0 scaleX=" + actor.getScaleX()); }
                }, new Step() {
                    public void run() { log.add("row1 scaleX=" + actor.getScaleX()); }
                }});

        timeline.start();
        timeline.advance(0.3f);
        // 0.3 s is short of the 0.5 s wait.
        assertTrue(log.isEmpty());
        timeline.advance(0.3f); // the wait row ends: its step runs, then the move row starts
        assertEquals(1, log.size());
        // The step sees scaleX 1, so it ran before the move had any effect.
        assertEquals("row0 scaleX=1.0", log.get(0));
        assertFalse(timeline.isFinished());
        timeline.advance(0.5f);
        // After the move row ends, its step sees scaleX 2.
        assertEquals("row1 scaleX=2.0", log.get(1));
        assertEquals(3f, actor.getScaleY(), 0f);
        assertTrue(timeline.isFinished());

        // restore puts the saved properties back and start runs again from row zero
        timeline.restore(ActorProperty.SCALE);
        // restore(SCALE) returns scaleX to 1 and clears the finished state.
        assertEquals(1f, actor.getScaleX(), 0f);
        assertFalse(timeline.isFinished());
        timeline.start();
        timeline.advance(0.5f);
        // Half a second more completes only row 0 again, which adds the third entry.
        assertEquals(3, log.size());
    }

    @Test
    public void runsRowsWithoutStepsAndFollowsASingleSourceAction() {
        Actor actor = new Actor();
        ActorTimeline rows = new ActorTimeline(actor,
                new Action[][] {{new DurationAction(0.2f)}, {new RotateAction(40f, 0.2f)}});
        rows.start();
        rows.advance(0.2f);
        rows.advance(0.2f);
        // The first row's 0.2 s wait must end before the RotateAction, which changes x here, can
        // reach 40.
        assertEquals(40f, actor.getX(), 0f);
        assertTrue(rows.isFinished());

        ActorTimeline single = new ActorTimeline(actor, new RotateAction(10f, 0.2f));
        // A timeline built from one action is not finished before start.
        assertFalse(single.isFinished());
        single.start();
        single.advance(0.1f);
        assertFalse(single.isFinished());
        // The two 0.1 s advances complete the 0.2 s action.
        single.advance(0.1f);
        assertEquals(10f, actor.getX(), 0f);
        assertTrue(single.isFinished());
    }
}
