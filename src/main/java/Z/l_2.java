package Z;

import android.content.DialogInterface;

// A dialog n0 and the listener f0 told when it is dismissed.
public class l_2 {
    public final DialogInterface.OnDismissListener f0;
    public final DialogInterface n0;

    public l_2(DialogInterface.OnDismissListener listener, DialogInterface dialog) {
        this.f0 = listener;
        this.n0 = dialog;
    }
}
