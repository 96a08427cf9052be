package app.actions;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

/**
 * Move action that also takes the absolute flag and an Interpolation passed in through the constructor.
 */
public class MoveInterpolatedAction  extends TemporalAction {

	private float startX;
	private float startY;
	private float endX;
	private float endY;

	public MoveInterpolatedAction() {
	}



	public MoveInterpolatedAction(float endX, float endY, float duration, boolean useMoveAbsolute, Interpolation interpolation ) {
		setEnd(endX, endY);
		setDuration(duration);
		 setReverse(useMoveAbsolute);
		setInterpolation(interpolation);
	}

	public void setEnd(float endX, float endY) {
		this.endX = endX;
		this.endY = endY;
	}

	@Override
	protected void update(float percent) {
		getTarget().setSize(
				startX + (endX - startX) * percent,
				startY + (endY - startY) * percent);
	}

	@Override
	protected void begin() {
		startX = getTarget().getWidth();
		startY = getTarget().getHeight();
	}




	/**
	 * True once getTime() reaches or passes getDuration().
	 */
	public boolean isComplete(){
		return getTime()>=getDuration();
	}


}
