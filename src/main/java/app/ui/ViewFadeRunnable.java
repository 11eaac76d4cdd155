/*
 * Second half of the menu/credits switch, run as the end action of MenuClickListener's fade-out.
 * Mode 0 hides the credits and fades the menu in over 300 ms, and any other mode does the reverse.
 */
package app.ui;

import android.view.View;

/**
 * Hides one menu view and fades the other one in.
 */
public final class ViewFadeRunnable implements Runnable {

    public final MainMenuPanel owner;
    public final int mode;


    public ViewFadeRunnable(MainMenuPanel owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }


    @Override
    public void run() {
        switch (mode) {
            case 0:
                owner.listPanel.setVisibility(View.GONE);
                View panel = owner.panel;
                // Alpha is reset to 0 before the view is shown, so the fade always starts from
                // transparent rather than from the view's last alpha.
                panel.setAlpha(0.0f);
                panel.setVisibility(View.VISIBLE);
                panel.animate().alpha(1.0f).setDuration(300).start();
                break;

            default:
                owner.panel.setVisibility(View.GONE);
                owner.listPanel.setAlpha(0.0f);
                owner.listPanel.setVisibility(View.VISIBLE);
                owner.listPanel.animate().alpha(1.0f).setDuration(300).start();
                break;
        }
    }
}
