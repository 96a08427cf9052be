package app.actions;

import com.badlogic.gdx.math.f;
import com.badlogic.gdx.scenes.scene2d.a.j;

/**
 * Tweens the actor's rotation linearly from the value read at start to endRotation.
 */
public class RotateAction extends j {

	private float startRotation;
	private float endRotation;

	/**
	 * Defaults to 12, and a() restores 12, so a reused action starts from the same value.
	 */
	private int interpolation = 12;

	public RotateAction() {
	}

	public RotateAction(float endRotation, float duration) {
		setEndRotation(endRotation);
		d(duration);
	}

	public RotateAction(float endRotation, float duration,
			boolean useRotationAbsolute, f interpolation) {
		setEndRotation(endRotation);
		d(duration);
		 a(useRotationAbsolute);
		a(interpolation);
	}

	@Override
	public void a() {
		super.a();
		setInterpolation(12);
	}

	public void setInterpolation(int interpolation) {
		this.interpolation = interpolation;
	}

	@Override
	protected void b(float percent) {
		d().b(
				startRotation
				+(endRotation - startRotation) * percent);
	}

	public void setEndRotation(float endRotation) {
		this.endRotation = endRotation;
	}

	@Override
	protected void f() {
		startRotation = d().a(getInterpolation());
	}


	public int getInterpolation() {
		return interpolation;
	}

}
