package app.graphics.effects;

import com.badlogic.gdx.graphics.g2d.ah;
import com.badlogic.gdx.graphics.g2d.aq;
import com.badlogic.gdx.graphics.g2d.d_2;

import app.geom.align.AlignUtils;
import app.geom.scale.ScaleUtils;

public class FrameSprite extends ah {
	
	public void setLeft(float x) {
		a(x, f());
	}
	
	public void setTop(float y) {
		a(e(), y);
	}

	/**
	 * Dimensions come from the frame divided by scaleFactor, and position is set only after that
	 * because the inset uses the new size.
	 */
	public void drawFrame(aq frame, d_2 batch, float x, float y, float scaleFactor) {
		a(frame);
		setLeft(ScaleUtils.divide(frame.s(), scaleFactor));
		setTop(ScaleUtils.divide(frame.t(), scaleFactor));
		a(AlignUtils.insetX(x, e()));
		b(AlignUtils.insetY(y, f()));
		a();
		a(batch);
	}
	
	/**
	 * Uses the offset's two components as the x and y draw position.
	 */
	public void drawFrameWithOffset(aq frame, d_2 batch, com.badlogic.gdx.math.aq offset, float scaleFactor) {
		drawFrame(frame, batch, offset.d, offset.e, scaleFactor);
	}
	
}
