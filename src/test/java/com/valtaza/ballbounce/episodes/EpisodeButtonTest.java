/*
 * Drives EpisodeButton by calling the ClickListeners on its name button directly, with no stage or
 * input system. One test checks that a locked button reports no pick and, once unlocked, reports
 * its index exactly once; the other presses and releases once and expects exactly one action on
 * the highlight.
 */
package com.valtaza.ballbounce.episodes;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.valtaza.ballbounce.menu.MenuFixture;

public class EpisodeButtonTest {

	@Test
	public void lockedEpisodeCannotBePicked() {
		List<Integer> picked = new ArrayList<>();
		EpisodeButton water = new EpisodeButton(MenuFixture.assets(), 1, "Water", true, picked::add);

		tap(water);
		assertEquals(0, picked.size());

		water.updateLockState(false);
		tap(water);
		assertEquals(List.of(1), picked);
	}

	@Test
	public void pressAndReleaseLeaveOneLookChangeOnTheBackground() {
		EpisodeButton original = new EpisodeButton(MenuFixture.assets(), 0, "Original", false, index -> { });
		InputEvent event = new InputEvent();
		// ClickListener.touchUp hit-tests against the event's listener actor, so the event must
		// name the button before the calls below.
		event.setListenerActor(original.getNameButton());
		for (EventListener listener : original.getNameButton().getListeners()) {
			if (listener instanceof ClickListener) {
				((ClickListener) listener).touchDown(event, 0, 0, 0, 0);
				((ClickListener) listener).touchUp(event, 0, 0, 0, 0);
			}
		}
		assertEquals(1, original.getHighlight().getActions().size);
	}

	/**
	 * Calls clicked on the listener directly, skipping touch and hit testing, so the lock check
	 * being tested has to sit in the button's own click handling.
	 */
	private static void tap(EpisodeButton button) {
		for (EventListener listener : button.getNameButton().getListeners()) {
			if (listener instanceof ClickListener) ((ClickListener) listener).clicked(new InputEvent(), 0, 0);
		}
	}
}
