/*
 * One sprite redrawn for any region: each drawFrame call replaces its region, sizes it from the
 * region's pixel size and scaleFactor, places it from x and y through AlignUtils, centres its
 * origin and draws it.
 */
package app.graphics.effects;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import app.geom.align.AlignUtils;
import app.geom.scale.ScaleUtils;

public class FrameSprite extends Sprite {
	
	public void setWidth(float width) {
		setSize(width, getHeight());
	}
	
	public void setHeight(float height) {
		setSize(getWidth(), height);
	}

	public void drawFrame(TextureRegion frame, Batch batch, float x, float y, float scaleFactor) {
		setRegion(frame);
		setWidth(ScaleUtils.divide(frame.getRegionWidth(), scaleFactor));
		setHeight(ScaleUtils.divide(frame.getRegionHeight(), scaleFactor));
		// Size is set first because the placement uses the width and height just computed.
		setX(AlignUtils.insetX(x, getWidth()));
		setY(AlignUtils.insetY(y, getHeight()));
		setOriginCenter();
		draw(batch);
	}
	
	public void drawFrameWithOffset(TextureRegion frame, Batch batch, com.badlogic.gdx.math.Vector2 offset, float scaleFactor) {
		drawFrame(frame, batch, offset.x, offset.y, scaleFactor);
	}
	
}
