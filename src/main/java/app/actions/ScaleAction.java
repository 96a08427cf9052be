package app.actions;

import com.badlogic.gdx.math.f;
import com.badlogic.gdx.scenes.scene2d.a.j;

/**
 * Tweens a single scale value from the captured start to endScale.
 */
public class ScaleAction  extends j {

	private float startScale;
	private float endScale;

	private int interpolation = 12;

	public ScaleAction() {
	}



	public ScaleAction(float endScale, float duration, boolean useScaleAbsolute, f interpolation ) {
		setEndScale(endScale);
		d(duration);
		 a(useScaleAbsolute);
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
		d().c(
				startScale
				+(endScale - startScale) * percent);
	}

	public void setEndScale(float endScale) {
		this.endScale = endScale;
	}

	@Override
	protected void f() {
		startScale = d().b(getInterpolation());
	}


	public int getInterpolation() {
		return interpolation;
	}

}
