/*
 * Holds a failed outcome's cause; prints FAILURE with the cause's message.
 */
package app.work.core;

public final class Failure extends L0.g_2 {
    public final Throwable cause;

    public Failure(Throwable cause) {
        super(0);
        this.cause = cause;
    }

    @Override
    public final String toString() {
        return g0.a_2.q("FAILURE (", this.cause.getMessage(), ")");
    }
}
