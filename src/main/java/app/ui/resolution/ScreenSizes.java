package app.ui.resolution;

import com.badlogic.gdx.math.aq;

public class ScreenSizes {

	public final static aq SMALL = new aq(16 * 16, 9 * 16);
	public final static aq MEDIUM = new aq(32 * 16, 18 * 16);
	/**
	 * The large size is 1024 by 500, not a 16:9 multiple like the other two, since 31.25 * 16 =
	 * 500.
	 */
	public final static aq LARGE = new aq(64 * 16, 31.25f * 16);
}
