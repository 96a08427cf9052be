/*
 * Extends TemporalAction: begin records the target's current scale, and each update sets scale to
 * start + (end - start) * percent, with percent supplied by TemporalAction after timing and
 * interpolation.
 */
package app.actions;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

/**
 * Scales the actor from its starting scale to (endScaleX, endScaleY).
 */
public class MoveAction  extends TemporalAction {

	private float startScaleX;
	private float startScaleY;
	private float endScaleX;
	private float endScaleY;

	/**
	 * Leaves the end scale at 0 until setEnd is called.
	 */
	public MoveAction() {
	}



	public MoveAction(float endScaleX, float endScaleY, float duration) {
		setEnd(endScaleX, endScaleY);
		setDuration(duration);
	}

	public void setEnd(float endScaleX, float endScaleY) {
		this.endScaleX = endScaleX;
		this.endScaleY = endScaleY;
	}

	@Override
	protected void update(float percent) {
		// Example: start 1, end 3, percent 0.5 gives scale 2.
		getTarget().setScale(
				startScaleX + (endScaleX - startScaleX) * percent,
				startScaleY + (endScaleY - startScaleY) * percent);
	}

	@Override
	protected void begin() {
		startScaleX = getTarget().getScaleX();
		startScaleY = getTarget().getScaleY();
	}
}
