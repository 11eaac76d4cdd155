// Stand-in for androidx.work.impl.workers.ConstraintTrackingWorker: runs a delegate worker while its constraints hold
// (DispatchRunnable 6); r gets the result, q tells that constraints became unmet (read under lock p).
package androidx.work.impl.workers;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.work.core.DispatchRunnable;
import app.work.core.Logger;

public class ConstraintTrackingWorker extends ListenableWorker {
    public static final String t = Logger.makeLogTag("ConstraintTrkngWrkr");
    public final WorkerParameters o;
    public final Object p = new Object();
    /**
     * Nothing in this class sets q, while the library sets it when its constraint callback reports
     * constraints unmet.
     */
    public boolean q;
    public final v2.a_2 r = new v2.a_2();
    public ListenableWorker s;

    public ConstraintTrackingWorker(Context context, WorkerParameters params) {
        super(context, params);
        this.o = params;
    }

    @Override
    public v2.a_2 startWork() {
        getBackgroundExecutor().execute(new DispatchRunnable(this, 6));
        return r;
    }
}
