// Stand-in for androidx.work.WorkerFactory: creates a worker from its class name.
package androidx.work;

import android.content.Context;

/**
 * Unlike the library's abstract class, this one is concrete.
 */
public class WorkerFactory {
    // A new worker of the named class through its (Context, WorkerParameters) constructor, or null if that fails.
    public ListenableWorker a(Context context, String className, WorkerParameters params) {
        try {
            return (ListenableWorker) Class.forName(className).getConstructor(Context.class, WorkerParameters.class).newInstance(context, params);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
