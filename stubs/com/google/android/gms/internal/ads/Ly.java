// Stand-in for the ads SDK's small runnable that does one of several deferred jobs, chosen by kind.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import app.subtitle.AppSetIdStoreException;
import app.subtitle.MultiHolder;
import app.work.core.RetryResult;

import callback.AdEventCallback;

import pending.ResultSource;

import java.util.UUID;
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

    public Ly(Object first, int kind, Object second) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 8:
                // A font request succeeded: the loaded value goes to the callback.
                ((AdEventCallback) first).onRetrieved(second);
                return;
            case 11:
                // The app set ID is read, or created and stored, then its last use is recorded.
                Context context = (Context) ((MultiHolder) first).primary;
                ResultSource source = (ResultSource) second;
                SharedPreferences preferences = MultiHolder.getPreferences(context);
                String id = preferences.getString("app_set_id", null);
                try {
                    if (id == null) {
                        id = UUID.randomUUID().toString();
                        if (!preferences.edit().putString("app_set_id", id).commit()) {
                            throw new AppSetIdStoreException("Failed to store the app set ID.");
                        }
                    }
                    MultiHolder.updateLastUsedTime(context);
                    source.setResult(id);
                } catch (AppSetIdStoreException e) {
                    source.setException(e);
                }
                return;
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
        }
    }
}
