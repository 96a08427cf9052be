/*
 * Builds a FreeType font parameter set in one constructor call, copying each argument straight
 * into the inherited field of the same name.
 */
package app.base.extras.text.fonts.params;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;

/**
 * FreeType font parameters filled in one call: size, color, optional border, shadow offsets, flip
 * and filters.
 */
public class FontParameters extends FreeTypeFontParameter {

	public FontParameters(int size, Color color, int shadowOffsetX, int shadowOffsetY, boolean flip, TextureFilter minFilter, TextureFilter magFilter) {
		// No extra glyph spacing and a zero-width border, so the black border color has no visible
		// effect.
		this(size, color, 0, 0, Color.BLACK, shadowOffsetX, shadowOffsetY, flip, minFilter, magFilter);
	}

	/**
	 * Stores the arguments as given with no checks; a null color or filter is kept as is.
	 */
	public FontParameters(int size, Color color, int spaceX, int borderWidth, Color borderColor, int shadowOffsetX, int shadowOffsetY, boolean flip, TextureFilter minFilter, TextureFilter magFilter) {
		this.size = size;
		this.color = color;
		this.spaceX = spaceX;
		this.borderWidth = borderWidth;
		this.borderColor = borderColor;
		this.shadowOffsetX = shadowOffsetX;
		this.shadowOffsetY = shadowOffsetY;
		this.flip = flip;
		this.minFilter = minFilter;
		this.magFilter = magFilter;
	}
}
