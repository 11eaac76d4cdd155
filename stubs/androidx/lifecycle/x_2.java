// Stand-in for androidx.lifecycle's MutableLiveData: a value posted from any thread (f, under lock a) and set on
// the main thread by the Runnable j into value.
package androidx.lifecycle;

import app.work.core.DispatchRunnable;

public class x_2 {
    public static final Object k = new Object();
    public final Object a = new Object();
    public volatile Object f = k;
    public final Runnable j = new DispatchRunnable(this, 20);
    public Object value;

    public void d(Object value) {
        this.value = value;
    }
}
