/*
 * Contract with a delay setter, start, stop and a running check.
 */
package app.ads.scheduling;

public interface DelayedAction
{
    public void setDelay(long delay);
    public void start();
    public boolean isRunning();
    public void stop();
}
