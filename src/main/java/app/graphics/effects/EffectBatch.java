package app.graphics.effects;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * Batch with static helpers so any batch can have alpha or a viewport applied; the instance method
 * targets this batch.
 */
public class EffectBatch extends SpriteBatch {
	
	public static void setBatchAlpha(Batch batch, float alpha) {
		BatchHelper.setBatchAlpha(batch, alpha);
	}
	
	public static void applyViewportTo(Batch batch, Viewport viewport) {
		BatchHelper.applyViewport(batch, viewport);
	}

	public void applyViewport(Viewport viewport) {
		applyViewportTo(this, viewport);
	}

}
