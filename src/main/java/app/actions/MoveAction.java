package app.actions;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

/**
 * Moves the actor in a straight line from its starting coordinates to (endX, endY).
 */
public class MoveAction  extends TemporalAction {

	private float startX;
	private float startY;
	private float endX;
	private float endY;

	public MoveAction() {
	}



	public MoveAction(float endX, float endY, float duration) {
		setEnd(endX, endY);
		setDuration(duration);
	}

	public void setEnd(float endX, float endY) {
		this.endX = endX;
		this.endY = endY;
	}

	@Override
	protected void update(float percent) {
		getTarget().setScale(
				startX + (endX - startX) * percent,
				startY + (endY - startY) * percent);
	}

	@Override
	protected void begin() {
		startX = getTarget().getScaleX();
		startY = getTarget().getScaleY();
	}
}
