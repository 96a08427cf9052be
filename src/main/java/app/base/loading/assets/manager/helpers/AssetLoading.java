/*
 * Queues atlases, a skin and FreeType fonts on an AssetManager, then reads each back by the path
 * it was queued under; the getters work only once the manager has finished loading that path.
 */
package app.base.loading.assets.manager.helpers;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreetypeFontLoader;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import app.base.loading.assets.manager.loaders.fonts.FontLoadParameter;

/**
 * Queues assets on a manager and reads them back by the same path.
 */
public class AssetLoading {

	public static void loadAtlases(AssetManager manager, String[] paths) {
		for (String path : paths)
			manager.load(path, TextureAtlas.class);
	}

	public static void loadSkin(AssetManager manager, String path) {
		manager.load(path, Skin.class);
	}

	/**
	 * The parameters are matched to the paths by index; each learns its font file here.
	 */
	public static void loadFonts(AssetManager manager, String[] paths, FontLoadParameter[] params) {
		// Registers the FreeType loader for .ttf fonts before anything is queued, so .ttf paths
		// are generated by FreeType.
		manager.setLoader(BitmapFont.class, ".ttf", new FreetypeFontLoader(new InternalFileHandleResolver()));
		for (int i = 0; i < paths.length; i++) {
			// params must hold at least as many entries as paths; each one is changed in place, so
			// its font file name ends up as the path it is queued with.
			params[i].fontFileName = paths[i];
			manager.load(paths[i], BitmapFont.class, params[i]);
		}
	}

	public static TextureAtlas getAtlas(AssetManager manager, String path) {
		return manager.get(path, TextureAtlas.class);
	}

	public static Skin getSkin(AssetManager manager, String path) {
		return manager.get(path, Skin.class);
	}

	public static BitmapFont getFont(AssetManager manager, String path) {
		return manager.get(path, BitmapFont.class);
	}
}
