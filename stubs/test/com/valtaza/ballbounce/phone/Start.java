package com.valtaza.ballbounce.phone;

import com.badlogic.gdx.Game;
import com.valtaza.ballbounce.screen.PlayScreen;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.notification.Failure;
import org.junit.runner.notification.RunListener;
import org.junit.runner.notification.RunNotifier;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start (test scope, not a test): runs AndroidLauncher on the phone stand-in under
 * Robolectric's runner and prints the game's log.
 * Frames keep pace with real time, as on a phone.
 * Arguments: seconds of game time, then taps as at:x,y (seconds, screen pixels of the
 * Phone.WIDTH x Phone.HEIGHT screen, y from the top), e.g. "20 6:640,330".
 */
public class Start {

	public static void main(String[] args) throws Exception {
		System.setProperty("phone.args", String.join(" ", args));
		final boolean[] failed = {false};
		RunNotifier notifier = new RunNotifier();
		notifier.addListener(new RunListener() {
			@Override
			public void testFailure(Failure failure) {
				failure.getException().printStackTrace();
				failed[0] = true;
			}
		});
		new RobolectricTestRunner(Start.class).run(notifier);
		System.exit(failed[0] ? 1 : 0);
	}

	@Test
	public void run() throws InterruptedException {
		String[] args = System.getProperty("phone.args", "").trim().split("\\s+");
		float seconds = args[0].isEmpty() ? 10f : Float.parseFloat(args[0]);
		List<float[]> taps = new ArrayList<>();
		for (int i = 1; i < args.length; i++) {
			String[] at = args[i].split("[:,]");
			taps.add(new float[]{Float.parseFloat(at[0]), Float.parseFloat(at[1]), Float.parseFloat(at[2])});
		}
		taps.sort((a, b) -> Float.compare(a[0], b[0]));

		ShadowLog.stream = System.out;
		System.out.println("Phone: screen " + Phone.WIDTH + "x" + Phone.HEIGHT + ", running " + seconds + " s");
		Phone phone = new Phone();
		long start = System.nanoTime();
		while (phone.getTime() < seconds) {
			// a phone draws in real time: game time never runs ahead of the clock
			long ahead = (long) (phone.getTime() * 1e9) - (System.nanoTime() - start);
			if (ahead > 0) {
				Thread.sleep(ahead / 1000000, (int) (ahead % 1000000));
			}
			if (!taps.isEmpty() && taps.get(0)[0] <= phone.getTime()) {
				float[] tap = taps.remove(0);
				System.out.println("Phone: tap at " + tap[1] + "," + tap[2] + " (t=" + phone.getTime() + " s)");
				phone.tap(tap[1], tap[2]);
			} else {
				phone.frame();
			}
		}
		Object screen = ((Game) phone.getLauncher().getApplicationListener()).getScreen();
		System.out.println("Phone: stopped after " + phone.getTime() + " s, showing "
				+ (screen == null ? "no screen" : screen.getClass().getSimpleName())
				+ (screen instanceof PlayScreen ? " in state " + ((PlayScreen) screen).getState() : ""));
	}
}
