/*
 * Holds one value that setState replaces under the object's lock; null is stored as
 * StateBase.NULL_VALUE, and an equal value is ignored. The version count is odd while a setter is
 * running, and each setState that changes the value in the meantime adds 2. The running setter
 * loops until no further change has arrived, then makes the count even.
 */
package app.state;

import flow.StateBase;

import util.Equality;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class StateHolder extends StateBase {

    public static final AtomicReferenceFieldUpdater stateUpdater = AtomicReferenceFieldUpdater.newUpdater(StateHolder.class, Object.class, "_state");

    private volatile Object _state;

    public int version;

    public StateHolder(Object obj) {
        this._state = obj;
    }

    public final void setState(Object obj) {
        int pending;
        if (obj == null) {
            obj = StateBase.NULL_VALUE;
        }
        synchronized (this) {
            if (!Equality.areEqual(stateUpdater.get(this), obj)) {
                stateUpdater.set(this, obj);
                int current = this.version;
                // An odd version means an update is already in progress.
                if ((current & 1) != 0) {
                    // Another setter is active, so adding 2 keeps the count odd and makes that
                    // setter loop again; for example, 5 becomes 7.
                    this.version = current + 2;
                    return;
                }
                pending = current + 1;
                this.version = pending;
            } else {
                return;
            }
        }
        while (true) {
            synchronized (this) {
                int latest = this.version;
                // If the count is unchanged since the last check, making it even ends the update;
                // for example, 1 becomes 2, but if it has risen to 3, the loop runs again.
                if (latest == pending) {
                    this.version = pending + 1;
                    return;
                }
                pending = latest;
            }
        }
    }
}
