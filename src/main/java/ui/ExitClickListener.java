/*
 * Dialog button handler that finishes every activity in the given activity's task, then ends the
 * process with System.exit(0).
 */
package ui;

import android.content.DialogInterface;

import com.example.dungeoncrawlerskele.MainActivity;

public final class ExitClickListener  implements DialogInterface.OnClickListener{
    public final MainActivity activity;

    public ExitClickListener(MainActivity activity) {


        this.activity = activity;

    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The activity stack is finished before the process exits.
        this.activity.finishAffinity();
        System.exit(0);
    }
}
