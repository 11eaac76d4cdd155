/*
 * Keeps a list of work specs and tells, for a given id, whether that spec's one modelled
 * constraint, charging, is met. b replaces the list, and a checks it against the battery state,
 * which it reads afresh on every call.
 */
package G0;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

// Tracks the constraints of a set of work specs and tells whether those of one spec are met.
public final class c_2 {
    private final Context context;
    private final List<K0.i> specs = new ArrayList<>();

    public c_2(Context context, Executor taskExecutor, ConstraintTrackingWorker callback) {
        this.context = context;
    }

    // Replaces the tracked specs.
    public void b(List<K0.i> workSpecs) {
        specs.clear();
        specs.addAll(workSpecs);
    }

    // True when the tracked spec with this id has all its constraints met; false for an untracked id.
    public boolean a(String id) {
        for (K0.i spec : specs) {
            if (spec.id.equals(id)) {
                // The first spec with a matching id decides the answer; a spec that does not
                // require charging passes without a battery query.
                return !spec.requiresCharging || isCharging();
            }
        }
        return false;
    }

    private boolean isCharging() {
        // A null receiver only reads the last sticky battery broadcast and registers nothing.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // EXTRA_PLUGGED is 0 on battery power, and a missing extra also counts as not charging.
        return battery != null && battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
    }
}
