package app.ui;

import android.view.View;

/**
 * Runs the action given in the constructor when the button is clicked.
 */
public final class RunnableClickListener implements View.OnClickListener {

    public final Runnable action;
    public final int mode;


    public RunnableClickListener(Runnable action, int mode) {
        this.mode = mode;
        this.action = action;
    }


    @Override
    public void onClick(View v) {
        // Both branches run the action, so mode changes nothing here; a null action throws on
        // click.
        switch (mode) {
            case 0:
                action.run();
                break;
            default:
                action.run();
                break;
        }
    }
}
