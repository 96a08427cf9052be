package app.actions;

import com.badlogic.gdx.scenes.scene2d.a.j;

/**
 * Moves the actor in a straight line from its starting coordinates to (endX, endY).
 */
public class MoveAction  extends j {

	private float startX;
	private float startY;
	private float endX;
	private float endY;

	public MoveAction() {
	}



	public MoveAction(float endX, float endY, float duration) {
		setEnd(endX, endY);
		d(duration);
	}

	public void setEnd(float endX, float endY) {
		this.endX = endX;
		this.endY = endY;
	}

	@Override
	protected void b(float percent) {
		d().e(
				startX + (endX - startX) * percent,
				startY + (endY - startY) * percent);
	}

	@Override
	protected void f() {
		startX = d().w();
		startY = d().x();
	}
}
