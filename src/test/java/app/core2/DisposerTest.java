/*
 * Checks that Disposer.disposeIfPresent disposes what it is given once and skips null, and that a
 * Disposer instance disposes without error.
 */
package app.core2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DisposerTest {

    @Test
    public void disposesWhatIsPresentAndHoldsNothingItself() {
        final int[] disposed = {0};
        Disposer.disposeIfPresent(() -> disposed[0]++);
        Disposer.disposeIfPresent(null);
        assertEquals(1, disposed[0]);

        new Disposer().dispose();
    }
}
