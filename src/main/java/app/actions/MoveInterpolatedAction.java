package app.actions;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

/**
 * Tweens the actor's size to (endWidth, endHeight); the reverse flag and an Interpolation are passed in
 * through the constructor.
 */
public class MoveInterpolatedAction  extends TemporalAction {

	private float startWidth;
	private float startHeight;
	private float endWidth;
	private float endHeight;

	public MoveInterpolatedAction() {
	}



	public MoveInterpolatedAction(float endWidth, float endHeight, float duration, boolean reverse, Interpolation interpolation ) {
		setEnd(endWidth, endHeight);
		setDuration(duration);
		 setReverse(reverse);
		setInterpolation(interpolation);
	}

	public void setEnd(float endWidth, float endHeight) {
		this.endWidth = endWidth;
		this.endHeight = endHeight;
	}

	@Override
	protected void update(float percent) {
		getTarget().setSize(
				startWidth + (endWidth - startWidth) * percent,
				startHeight + (endHeight - startHeight) * percent);
	}

	@Override
	protected void begin() {
		startWidth = getTarget().getWidth();
		startHeight = getTarget().getHeight();
	}




	/**
	 * True once getTime() reaches or passes getDuration().
	 */
	public boolean isComplete(){
		return getTime()>=getDuration();
	}


}
