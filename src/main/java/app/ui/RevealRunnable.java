/*
 * Ends the reward reveal by picking one of two backdrop drawables with even odds and showing the
 * icon, description, title and OK button, which were hidden while the flash played.
 */
package app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.dungeoncrawlerskele.R;

public final class RevealRunnable implements Runnable {
    public RevealRunnable (SlotMachineView owner, ImageView backdrop, ImageView icon,
                           TextView desc, TextView title, Button ok) {
        this.owner = owner;
        this.backdrop = backdrop;
        this.icon = icon;
        this.desc = desc;
        this.title = title;
        this.ok = ok;
    }

    public final SlotMachineView owner;
    public final ImageView backdrop;
    public final ImageView icon;
    public final TextView desc;
    public final TextView title;
    public final Button ok;

    @Override
    public final void run () {
        // Math.random lies in [0, 1), so values below 0.5 pick backdrop a and the rest pick b.
        double random = Math.random ();
        backdrop.setBackground (owner.activity.getDrawable (random < 0.5 ? R.drawable.reward_backdrop_a : R.drawable.reward_backdrop_b));
        icon.setVisibility (View.VISIBLE);
        desc.setVisibility (View.VISIBLE);
        title.setVisibility (View.VISIBLE);
        ok.setVisibility (View.VISIBLE);
    }
}
