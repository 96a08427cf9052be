/*
 * A ShapeRenderer under another name, adding no members of its own.
 */
package app.graphics.textures;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

public class TextureHandle extends ShapeRenderer {}
