/*
 * Callback with no arguments that ActorTimeline runs when a row ends.
 */
package app.scene.timeline;

public interface Step {

    void run();

}
