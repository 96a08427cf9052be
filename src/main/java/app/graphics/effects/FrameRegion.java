/*
 * Loads image files as texture regions, one new texture per region, and frees them by disposing
 * each region's texture.
 */
package app.graphics.effects;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Disposable;

import app.core.GameUtils;

public class FrameRegion extends TextureRegion implements Disposable {
	
	public static TextureRegion loadRegion(com.badlogic.gdx.files.FileHandle file) {
		return new TextureRegion(new Texture(file));
	}
	
	public static void disposeRegion(TextureRegion region) {
		region.getTexture().dispose();
	}
	
	public static void disposeAll(TextureRegion[] regions) {
		for (int i = 0; i < regions.length; i++)
			disposeRegion(regions[i]);
	}

	public static TextureRegion[] loadFrames(String suffix, String prefix, String keys) {
		// An empty keys string gives an empty array.
		TextureRegion[] frames = new TextureRegion[keys.length()];
		
		for (int i = 0; i < frames.length; i++) {
			char key = keys.charAt(i);
			// The path is prefix, one key character, then suffix: prefix "run", keys "12" and
			// suffix ".png" load run1.png and run2.png.
			String path = prefix + key + suffix;
			frames[i] = loadRegion(GameUtils.files.internal(path));
		}
		return frames;
	}
	
	@Override
	public void dispose() {
		disposeRegion(this);
	}
	
}
