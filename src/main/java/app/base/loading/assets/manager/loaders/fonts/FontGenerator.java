package app.base.loading.assets.manager.loaders.fonts;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

import app.base.extras.text.fonts.params.FontParameters;

/**
 * Builds a font from a FreeType file directly, outside the asset manager.
 */
public class FontGenerator {

	/**
	 * Generates the font at once and frees the generator; the caller owns the font.
	 */
	public static BitmapFont generate(FileHandle file, FontParameters parameters) {
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(file);
		BitmapFont font = generator.generateFont(parameters);
		// The generated font stays usable after the generator is disposed; the caller must dispose
		// the font.
		generator.dispose();
		return font;
	}
}
