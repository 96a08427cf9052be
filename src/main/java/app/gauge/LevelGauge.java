package app.gauge;

import app.geom.math.MathClamp;

/*
Gauge where threshold defines the progress needed before the percent raises to the next level,
and step defines the difference in percents.
i.e. 1000.0F and 10 means that 10 percents will be added each time progress exceeds 1000 units, up to 100 percents.
  */

public class LevelGauge {
    protected float threshold;
    protected int step;
    protected int percent;
    protected float progress;

    public LevelGauge(float threshold, int step) {
        setThreshold(threshold);
        setStep(step);
        setPercent(0);
        setProgress(0.0F);
    }

    public float getThreshold() {
        return threshold;
    }

    public void setThreshold(float threshold) {
        this.threshold = threshold;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getStep() {
        return step;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public int getPercent() {
        return percent;
    }

    /**
     * Any overflow past the threshold is discarded, so one call raises the percent by at most one
     * step however large the amount. The comparison is strict: with threshold 1000, progress equal
     * to 1000 does not count.
     */
    public void addProgress(float progress) {
        setProgress(getProgress() + progress);
        if (getProgress() > getThreshold()) {
            setProgress(0.0F);
            // Once at 100 the percent stays put, but progress still resets on every crossing. The
            // clamp keeps a step that does not divide 100 from passing it: 30, 60, 90, then 100
            // instead of 120.
            if (getPercent() < 100) {
                setPercent(getPercent() + getStep());
                setPercent(MathClamp.minInt(getPercent(), 100));
            }
        }
    }

    public float getProgress() {
        return progress;
    }

    /**
     * Fraction is percent over 100, in the range 0.0 to 1.0 while percent stays within 0..100.
     */
    public float getFraction() {
        return getPercent() / 100.0F;
    }

    public void reset() {
        setPercent(0);
        setProgress(0.0F);
    }
}
