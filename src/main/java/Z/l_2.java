/*
 * Pairs a dialog with its dismiss listener in two public fields.
 */
package Z;

import android.content.DialogInterface;

// A dialog n0 and the listener f0 told when it is dismissed.
public class l_2 {
    public DialogInterface.OnDismissListener f0;
    public DialogInterface n0;
}
