package app.actions;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

/**
 * Tweens a single scale value from the captured start to endScale.
 */
public class ScaleAction  extends TemporalAction {

	private float startScale;
	private float endScale;

	private int interpolation = 12;

	public ScaleAction() {
	}



	public ScaleAction(float endScale, float duration, boolean useScaleAbsolute, Interpolation interpolation ) {
		setEndScale(endScale);
		setDuration(duration);
		 setReverse(useScaleAbsolute);
		setInterpolation(interpolation);
	}

	@Override
	public void reset() {
		super.reset();
		setInterpolation(12);
	}

	public void setInterpolation(int interpolation) {
		this.interpolation = interpolation;
	}

	@Override
	protected void update(float percent) {
		getTarget().setY(
				startScale
				+(endScale - startScale) * percent);
	}

	public void setEndScale(float endScale) {
		this.endScale = endScale;
	}

	@Override
	protected void begin() {
		startScale = getTarget().getY(getAlignment());
	}


	public int getAlignment() {
		return interpolation;
	}

}
