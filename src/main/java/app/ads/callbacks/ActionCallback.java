/*
 * Single-method callback that takes no arguments and returns nothing.
 */
package app.ads.callbacks;

public interface ActionCallback
{
    public void onAction();
}
