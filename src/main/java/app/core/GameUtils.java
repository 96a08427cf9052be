/*
 * Static helpers over the libGDX globals it inherits: clearing the screen to a colour and testing
 * whether a given size fits the current screen.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.Gdx;

public class GameUtils extends Gdx {

	public static void clearScreen(Color color) {
		gl.glClearColor(color.r, color.g, color.b, color.a);
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);		
	}

	public static boolean fitsEitherOrientation(int width, int height) {
		return GameUtils.fitsScreen(width, height) || GameUtils.fitsScreen(height, width);
	}

	public static boolean fitsScreenScaled(int width, int height, int scale) {
		return fitsEitherOrientation(width * scale, height * scale);
	}

	public static boolean fitsScreen(int width, int height) {
		// Strict comparison, so an 800x600 size on an 800x600 screen does not fit.
		return graphics.getWidth() > width && graphics.getHeight() > height;
	}
	
}
