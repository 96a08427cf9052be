package app.base.loading.assets.manager.loaders.fonts;

import com.badlogic.gdx.graphics.g2d.freetype.FreetypeFontLoader.FreeTypeFontLoaderParameter;

import app.base.extras.text.fonts.params.FontParameters;

/**
 * Loader parameter carrying the font parameters; the font file name is set when the font is
 * queued.
 */
public class FontLoadParameter extends FreeTypeFontLoaderParameter {

	/**
	 * fontFileName is left unset here; AssetLoading.loadFonts fills it in before queueing.
	 */
	public FontLoadParameter(FontParameters fontParameters) {
		this.fontParameters = fontParameters;
	}
}
