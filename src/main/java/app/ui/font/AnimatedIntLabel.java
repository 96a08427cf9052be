/*
 * Shows an integer that counts up from 0 to its target value over time, one step per interval. The
 * owner must call advance with each frame's delta; draw renders only the current shown value, not
 * the target stored by IntLabel.
 */
package app.ui.font;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Batch;

import app.geom.math.MathClamp;

public class AnimatedIntLabel extends IntLabel {
    private int shownValue;
    private float totalTime;
    private float stepCount;
    private float interval;

    private boolean finished;
    private float elapsed;

    public AnimatedIntLabel(int value, BitmapFont font, float totalTime, float stepCount) {
        super(value, font);

        configure(totalTime, stepCount);

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.drawInt(batch, parentAlpha, getShownValue());
    }

    public int getShownValue() {
        return shownValue;
    }
    public float getTotalTime() {
        return totalTime;
    }
    public float getStepCount() {
        return stepCount;
    }
    public float getInterval() {
        return interval;
    }
    public boolean isFinished() {
        return finished;
    }
    public float getElapsed() {
        return elapsed;
    }

    /**
     * Restarts the count from 0 without changing the target or the interval.
     */
    public void reset() {
        setShownValue(0);

        setFinished(false);
        setElapsed(0f);
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }
    public void setShownValue(int value) {
        shownValue = value;
    }

    public void configure(float totalTime, float stepCount) {
        setShownValue(0);

        // During construction setTotalTime divides by the stepCount field's default of 0; float
        // division gives infinity or NaN without throwing, and the following setters overwrite it.
        setTotalTime(totalTime);
        setStepCount(stepCount);
        // Interval is seconds per step. Example: totalTime 10 and stepCount 2 give 5.
        setInterval(getTotalTime() / getStepCount());

        setFinished(false);
        setElapsed(0f);
    }

    /**
     * Each setter works out the interval again. If stepCount is 0, the interval becomes infinite or
     * NaN and the count never moves.
     */
    public void setTotalTime(float totalTime) {
        this.totalTime = totalTime;
        setInterval(getTotalTime() / getStepCount());
    }
    public void setStepCount(float stepCount) {
        this.stepCount = stepCount;
        setInterval(getTotalTime() / getStepCount());
    }
    public void setInterval(float interval) {
        this.interval = interval;
    }
    public void setElapsed(float elapsed) {
        this.elapsed = elapsed;
    }

    // Counts the shown value up towards the target value, one step per elapsed interval
    public void advance(float delta) {
        if(!isFinished()) {
            setElapsed(getElapsed() + delta);

            // Elapsed time is reset to 0 after each step rather than reduced by the interval, so
            // leftover time is dropped. Example: interval 0.5 and elapsed 0.7 triggers the step
            // check and the remaining 0.2 is lost.
            if(getElapsed() >= getInterval()) {
                // A target at or below the shown value finishes at the first interval without
                // changing the display, so a negative target stays shown as 0.
                if(getShownValue() < getValue()) {
                    setShownValue(MathClamp.minInt(getShownValue() + MathClamp.divToInt(getElapsed(), getInterval()), getValue()));

                    if(getShownValue() == getValue()) {
                        setFinished(true);
                    }
                }
                else {
                    setFinished(true);
                }

                setElapsed(0f);
            }
        }

    }
}
