package app.graphics.effects;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.viewport.Viewport;

public abstract class BatchHelper implements Batch {
	
	/**
	 * Keeps RGB and multiplies the batch's current alpha, so repeated calls compound: 0.5 twice
	 * leaves a quarter.
	 */
	public static void setBatchAlpha(Batch batch, float alpha) {
		batch.setColor(batch.getColor().r, batch.getColor().g, batch.getColor().b, batch.getColor().a * alpha);
	}
	
	/**
	 * The viewport's apply() runs before its camera matrix is handed to the batch, and the batch's
	 * begin() is called last.
	 */
	public static void applyViewport(Batch batch, Viewport viewport) {
		viewport.apply();
		
		batch.setProjectionMatrix(viewport.getCamera().combined);
		
		batch.begin();
	}

}
