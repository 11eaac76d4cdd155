/*
 * Runs one of two main-menu actions, chosen by index. Index 0 plays the anim2 transition on the
 * game view, and StartGameAnimationListener resets the game when it ends. Any other index asks for
 * exit confirmation: Yes goes to ExitClickListener, and No, having a null listener, only dismisses
 * the dialog.
 */
package ui;

import android.app.AlertDialog;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.example.dungeoncrawlerskele.MainActivity;
import com.example.dungeoncrawlerskele.R;

public final class MenuRunnable  implements ActivityAction{
    public final MainActivity activity;
    public final  int index;


    public MenuRunnable(MainActivity activity, int index){
        this.index = index;

        this.activity = activity;
    }

    @Override
    public final void run() {
        switch(this.index) {
            case 0:
                Animation explosion = AnimationUtils.loadAnimation(  this.activity, R.anim.anim2);
                this.activity.gameView.startAnimation(explosion);
                // The listener is attached to the same Animation object passed to startAnimation,
                // so onAnimationEnd fires for this transition.
                explosion.setAnimationListener(new StartGameAnimationListener( this.activity));
                break;
            default:
                (new AlertDialog.Builder(this.activity)).setTitle("Exit Game").setMessage("Are you sure you want to exit?").setPositiveButton("Yes", new ExitClickListener(this.activity)).setNegativeButton("No", null).show();
                break;
        }

    }
}
