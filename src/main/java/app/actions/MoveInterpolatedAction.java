package app.actions;

import com.badlogic.gdx.math.f;
import com.badlogic.gdx.scenes.scene2d.a.j;

/**
 * Move action that also takes the absolute flag and an f passed in through the constructor.
 */
public class MoveInterpolatedAction  extends j {

	private float startX;
	private float startY;
	private float endX;
	private float endY;

	public MoveInterpolatedAction() {
	}



	public MoveInterpolatedAction(float endX, float endY, float duration, boolean useMoveAbsolute, f interpolation ) {
		setEnd(endX, endY);
		d(duration);
		 a(useMoveAbsolute);
		a(interpolation);
	}

	public void setEnd(float endX, float endY) {
		this.endX = endX;
		this.endY = endY;
	}

	@Override
	protected void b(float percent) {
		d().c(
				startX + (endX - startX) * percent,
				startY + (endY - startY) * percent);
	}

	@Override
	protected void f() {
		startX = d().n();
		startY = d().o();
	}




	/**
	 * True once h() reaches or passes i().
	 */
	public boolean isComplete(){
		return h()>=i();
	}


}
