/*
 * Checks StateHolder's versioning: each accepted change adds 2 to version, an equal value changes
 * nothing, and null is stored as StateBase.NULL_VALUE.
 */
package app.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import flow.StateBase;

import org.junit.Test;

public class StateHolderTest {
    @Test
    public void eachChangeAdvancesTheVersionByTwoAndEqualValuesAreIgnored() {
        StateHolder holder = new StateHolder("a");

        holder.setState("a");
        assertEquals(0, holder.version);

        holder.setState("b");
        assertEquals("b", StateHolder.stateUpdater.get(holder));
        assertEquals(2, holder.version);

        holder.setState(null);
        assertSame(StateBase.NULL_VALUE, StateHolder.stateUpdater.get(holder));
        assertEquals(4, holder.version);

        // A second null equals the stored NULL_VALUE, so the version stays 4.
        holder.setState(null);
        assertEquals(4, holder.version);
    }

    @Test
    public void aChangeDuringAnUpdateKeepsTheVersionOdd() {
        StateHolder holder = new StateHolder("a");
        // An odd version: another thread is still delivering an update.
        holder.version = 1;

        holder.setState("b");

        assertEquals("b", StateHolder.stateUpdater.get(holder));
        // Starting from 1 the change adds 2 and gives 3, so a version that is odd while an update
        // is being delivered stays odd.
        assertEquals(3, holder.version);
    }
}
