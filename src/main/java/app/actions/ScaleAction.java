/*
 * Moves the target's y linearly: begin reads the start y at the chosen alignment, and update sets
 * y to startY + (endY - startY) * percent.
 */
package app.actions;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.utils.Align;

/**
 * Tweens the actor's y from the value read at start to endY.
 */
public class ScaleAction  extends TemporalAction {

	private float startY;
	private float endY;

	/**
	 * Used only when reading the start y; reset puts back Align.bottomLeft so a reused action
	 * starts with the default.
	 */
	private int alignment = Align.bottomLeft;

	public ScaleAction() {
	}



	public ScaleAction(float endY, float duration, boolean reverse, Interpolation interpolation ) {
		setEndY(endY);
		setDuration(duration);
		 setReverse(reverse);
		setInterpolation(interpolation);
	}

	@Override
	public void reset() {
		super.reset();
		setAlignment(Align.bottomLeft);
	}

	public void setAlignment(int alignment) {
		this.alignment = alignment;
	}

	@Override
	protected void update(float percent) {
		// Example: startY 10, endY 50, percent 0.25 gives 20.
		getTarget().setY(
				startY
				+(endY - startY) * percent);
	}

	public void setEndY(float endY) {
		this.endY = endY;
	}

	@Override
	protected void begin() {
		startY = getTarget().getY(getAlignment());
	}


	public int getAlignment() {
		return alignment;
	}

}
