/*
 * Holds three fixed screen sizes as width and height: 256 by 144, 512 by 288 and 1024 by 500.
 */
package app.ui.resolution;

import com.badlogic.gdx.math.Vector2;

public class ScreenSizes {

	public final static Vector2 SMALL = new Vector2(16 * 16, 9 * 16);
	public final static Vector2 MEDIUM = new Vector2(32 * 16, 18 * 16);
	public final static Vector2 LARGE = new Vector2(64 * 16, 31.25f * 16);
}
