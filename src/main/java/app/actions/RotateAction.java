package app.actions;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.utils.Align;

/**
 * Tweens the actor's x from the value read at start to endX.
 */
public class RotateAction extends TemporalAction {

	private float startX;
	private float endX;

	/**
	 * Defaults to Align.bottomLeft, and reset() restores it, so a reused action starts from the same
	 * value.
	 */
	private int alignment = Align.bottomLeft;

	public RotateAction() {
	}

	public RotateAction(float endX, float duration) {
		setEndX(endX);
		setDuration(duration);
	}

	public RotateAction(float endX, float duration,
			boolean reverse, Interpolation interpolation) {
		setEndX(endX);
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
		getTarget().setX(
				startX
				+(endX - startX) * percent);
	}

	public void setEndX(float endX) {
		this.endX = endX;
	}

	@Override
	protected void begin() {
		startX = getTarget().getX(getAlignment());
	}


	public int getAlignment() {
		return alignment;
	}

}
