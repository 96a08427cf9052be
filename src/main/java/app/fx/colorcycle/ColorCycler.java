package app.fx.colorcycle;

import app.graphics.ColorUtils;
import com.badlogic.gdx.graphics.Color;

public class ColorCycler {
	/**
	 * Set of colors to cycle through.
	 */
	protected Color[] colors;

	/**
	 * Seconds between colour steps.
	 */
	protected float interval;

	/**
	 * Indicates that colors cycle.
	 */
	protected boolean cyclic;

	/**
	 * Indicates that colors cycle back and forth.
	 */
	protected boolean pingPong;

	/**
	 * Indicates that colors interpolate together.
	 */
	protected boolean interpolate;

	protected float elapsed;

	protected int colorIndex;
	protected int targetIndex;
	protected Color currentColor;

	public ColorCycler(Color[] colors, float interval, boolean cyclic,
	                   boolean pingPong, boolean interpolate) {
		setColors(colors);
		setInterval(interval);
		setCyclic(cyclic);
		setPingPong(pingPong);
		setInterpolate(interpolate);

		setElapsed(0.0f);
		setColorIndex(0);        // The first color used
		setTargetIndex(0); // The first target used
		setCurrentColor(new Color());
	}

	/**
	 * With steps of zero or less the index comes back unchanged. Wraps from the last index to 0.
	 */
	public int advance(int index, int steps) {
		while (steps-- > 0) {
			index = nextIndex(index);
		}

		return index;
	}

	public int nextIndex(int index) {
		return (index >= getColors().length - 1) ? 0 : index + 1;
	}

	/**
	 * Once elapsed passes interval it resets to zero, so steps fire at most once per call however
	 * large dt is. The colour index moves forward while the target index moves backward.
	 */
	public void update(float dt) {
		setElapsed(getElapsed() + dt);
		if (getElapsed() > getInterval()) {
			setElapsed(0f);

			setColorIndex(nextIndex(getColorIndex()));
			setTargetIndex(previousIndex(getTargetIndex()));
		}
	}

	public int retreat(int index, int steps) {
		while (steps-- > 0) {
			index = previousIndex(index);
		}

		return index;
	}

	/**
	 * Wraps from 0 to the last index, so an empty colors array yields -1.
	 */
	public int previousIndex(int index) {
		return (index > 0) ? index - 1 : getColors().length - 1;
	}


	/**
	 * The result is the shared currentColor instance, overwritten on every call, so callers must
	 * copy it to keep a value. The interpolation factor is elapsed / interval, in 0..1 between
	 * steps.
	 */
	public Color computeColor(int steps) {
		if (isCyclic()) {
			if (isPingPong()) {
				if (isInterpolate()) {
					ColorUtils
							.lerpColor(
									getCurrentColor(),
									getColors()[getTargetIndex()],
									getColors()[previousIndex(getTargetIndex())],
									getElapsed() / getInterval());
				} else {
					getCurrentColor().set(getColors()[getTargetIndex()]);
				}
			} else {
				if (isInterpolate()) {
					ColorUtils.lerpColor(
							getCurrentColor(),
							getColors()[retreat(getColorIndex(), steps)],
							getColors()[previousIndex(retreat(getColorIndex(),
									steps))], getElapsed()
									/ getInterval());
				} else {
					getCurrentColor().set(
							getColors()[retreat(getColorIndex(), steps)]);
				}
			}
		} else {
			if (isPingPong()) {
				if (isInterpolate()) {
					ColorUtils.lerpColor(getCurrentColor(),
							getColors()[getColorIndex()],
							getColors()[nextIndex(getColorIndex())],
							getElapsed() / getInterval());
				} else {
					getCurrentColor().set(getColors()[getColorIndex()]);
				}
			} else {
				if (isInterpolate()) {
					ColorUtils.lerpColor(
							getCurrentColor(),
							getColors()[advance(getColorIndex(), steps)],
							getColors()[nextIndex(advance(getColorIndex(),
									steps))], getElapsed() / getInterval());
				} else {
					getCurrentColor().set(
							getColors()[advance(getColorIndex(), steps)]);
				}
			}

		}

		return getCurrentColor();
	}

	public float getElapsed() {
		return elapsed;
	}

	public void setElapsed(float elapsed) {
		this.elapsed = elapsed;
	}

	public int getColorIndex() {
		return colorIndex;
	}

	public void setColorIndex(int colorIndex) {
		this.colorIndex = colorIndex;
	}

	public int getTargetIndex() {
		return targetIndex;
	}

	public void setTargetIndex(int targetIndex) {
		this.targetIndex = targetIndex;
	}

	public Color getCurrentColor() {
		return currentColor;
	}

	public void setCurrentColor(Color currentColor) {
		this.currentColor = currentColor;
	}

	public Color[] getColors() {
		return colors;
	}

	public void setColors(Color[] colors) {
		this.colors = colors;
	}

	public boolean isCyclic() {
		return cyclic;
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
	}

	public boolean isPingPong() {
		return pingPong;
	}

	public void setPingPong(boolean pingPong) {
		this.pingPong = pingPong;
	}

	public boolean isInterpolate() {
		return interpolate;
	}

	public void setInterpolate(boolean interpolate) {
		this.interpolate = interpolate;
	}

	public float getInterval() {
		return interval;
	}

	public void setInterval(float interval) {
		this.interval = interval;
	}
}
