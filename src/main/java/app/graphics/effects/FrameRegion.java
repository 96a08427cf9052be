package app.graphics.effects;

import com.badlogic.gdx.graphics.g2d.aq;
import com.badlogic.gdx.graphics.r;
import com.badlogic.gdx.utils.j;

import app.core.GameUtils;

public class FrameRegion extends aq implements j {
	
	/**
	 * Every call creates a new texture, and the region it returns is what later has to be
	 * disposed.
	 */
	public static aq loadRegion(com.badlogic.gdx.c.a_2 file) {
		return new aq(new r(file));
	}
	
	public static void disposeRegion(aq region) {
		region.l().dispose();
	}
	
	/**
	 * Disposes each region's texture; a null element throws partway, leaving the earlier ones
	 * already disposed.
	 */
	public static void disposeAll(aq[] regions) {
		for (int i = 0; i < regions.length; i++)
			disposeRegion(regions[i]);
	}

	/**
	 * One frame per character of keys: prefix "f", keys "ab" and suffix ".png" load "fa.png" and
	 * "fb.png". Note that suffix comes first in the parameter list.
	 */
	public static aq[] loadFrames(String suffix, String prefix, String keys) {
		aq[] frames = new aq[keys.length()];
		
		for (int i = 0; i < frames.length; i++) {
			char key = keys.charAt(i);
			String path = prefix + key + suffix;
			frames[i] = loadRegion(GameUtils.sharedAssets.get(path));
		}
		return frames;
	}
	
	@Override
	public void dispose() {
		disposeRegion(this);
	}
	
}
