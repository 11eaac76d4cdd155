// Stands in for the ads SDK's small runnable that does one of several deferred jobs, chosen by kind.
package com.google.android.gms.internal.ads;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import app.work.core.RetryResult;

import java.util.concurrent.CompletionException;

public final class Ly implements Runnable {
    private final Object first;
    private final Object second;
    private final int kind;

    public Ly(Object first, Object second, int kind, boolean unused) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 12:
                // The delegate of a constraint-tracking worker is done: its result or error goes to the worker's
                // future, or a retry if constraints became unmet meanwhile.
                ConstraintTrackingWorker worker = (ConstraintTrackingWorker) first;
                synchronized (worker.p) {
                    if (worker.q) {
                        worker.r.j(new RetryResult());
                    } else {
                        try {
                            worker.r.j(((v2.a_2) second).join());
                        } catch (CompletionException e) {
                            worker.r.k(e.getCause());
                        }
                    }
                }
                return;
            default:
                return;
        }
    }
}
