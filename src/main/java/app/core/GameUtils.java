package app.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.h;

import app.support.files.data.registry.AssetRegistry;

public class GameUtils extends h {
	
	public static AssetRegistry sharedAssets;

	/**
	 * Sets the clear color from all four channels, then clears only the color buffer.
	 */
	public static void clearScreen(Color color) {
		float clearR = color.r;
		float clearG = color.g;
		float clearB = color.b;
		float clearA = color.a;
		
		g.glClearColor(clearR, clearG, clearB, clearA);
		// GL_COLOR_BUFFER_BIT
		g.glClear(16384);		
	}

	/**
	 * True when the size fits with the screen in either orientation, comparing width and height
	 * both ways round.
	 */
	public static boolean fitsEitherOrientation(int width, int height) {
		return GameUtils.fitsScreen(width, height) || GameUtils.fitsScreen(height, width);
	}

	/**
	 * Both sides are multiplied before testing, so a scale of 2 checks 200x100 for a 100x50 input;
	 * large values can overflow int.
	 */
	public static boolean fitsScreenScaled(int width, int height, int scale) {
		return fitsEitherOrientation(width * scale, height * scale);
	}

	/**
	 * Strictly greater on both axes, so a size exactly equal to the screen does not fit.
	 */
	public static boolean fitsScreen(int width, int height) {
		return b.a() > width && b.b() > height;
	}
	
}
