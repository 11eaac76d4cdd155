/*
 * Marker outcome whose only behavior is printing itself as IN_PROGRESS.
 */
package app.work.core;

public final class InProgress extends L0.g_2 {
    @Override
    public final String toString() {
        return "IN_PROGRESS";
    }

    public InProgress() {
        super(0);
    }
}
