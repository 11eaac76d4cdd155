/*
 * Checks that execute runs the Runnable the callback was built with exactly once.
 */
package R;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ContentCommitCallbackTest {
    @Test
    public void executeRunsTheTarget() {
        int[] runs = new int[1];
        new ContentCommitCallback((Runnable) () -> runs[0]++).execute();
        assertEquals(1, runs[0]);
    }
}
