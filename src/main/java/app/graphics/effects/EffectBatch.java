package app.graphics.effects;

import com.badlogic.gdx.graphics.g2d.ai;
import com.badlogic.gdx.graphics.g2d.d_2;
import com.badlogic.gdx.utils.c.c_2;

/**
 * Batch with static helpers so any batch can have alpha or an effect applied; the instance method
 * targets this batch.
 */
public class EffectBatch extends ai {
	
	public static void setBatchAlpha(d_2 batch, float alpha) {
		BatchHelper.setBatchAlpha(batch, alpha);
	}
	
	public static void applyEffectTo(d_2 batch, c_2 effect) {
		BatchHelper.applyEffect(batch, effect);
	}

	public void applyEffect(c_2 effect) {
		applyEffectTo(this, effect);
	}

}
