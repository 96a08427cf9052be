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
	 * The effect's a() runs before its value is handed to the batch, and the batch's a() is called
	 * last.
	 */
	public static void applyEffect(Batch batch, Viewport effect) {
		effect.apply();
		
		batch.setProjectionMatrix(effect.getCamera().combined);
		
		batch.begin();
	}

}
