package app.graphics.effects;

import com.badlogic.gdx.graphics.g2d.d_2;
import com.badlogic.gdx.utils.c.c_2;

public abstract class BatchHelper implements d_2 {
	
	/**
	 * Keeps RGB and multiplies the batch's current alpha, so repeated calls compound: 0.5 twice
	 * leaves a quarter.
	 */
	public static void setBatchAlpha(d_2 batch, float alpha) {
		batch.a(batch.c().r, batch.c().g, batch.c().b, batch.c().a * alpha);
	}
	
	/**
	 * The effect's a() runs before its value is handed to the batch, and the batch's a() is called
	 * last.
	 */
	public static void applyEffect(d_2 batch, c_2 effect) {
		effect.a();
		
		batch.a(effect.b().f);
		
		batch.a();
	}

}
