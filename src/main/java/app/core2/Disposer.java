package app.core2;

import com.badlogic.gdx.utils.Disposable;

public class Disposer implements Disposable {
	public static void disposeIfPresent(Disposable target) {
		if (target != null)
			target.dispose();
	}

	@Override
	public void dispose() {
		// A Disposer holds nothing of its own to release.
	}
}
