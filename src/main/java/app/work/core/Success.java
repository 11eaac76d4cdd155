/*
 * Marker outcome whose only behavior is printing itself as SUCCESS.
 */
package app.work.core;

public final class Success extends L0.g_2 {
    @Override
    public final String toString() {
        return "SUCCESS";
    }

    public Success() {
        super(0);
    }
}
