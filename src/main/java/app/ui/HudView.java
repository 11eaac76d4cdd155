/*
 * Keeps a heads-up display in step with the player: sizes are converted from dp to pixels with the
 * activity's display density, the health bar is animated toward a new value, and the inventory
 * strip is rebuilt from the player's cards. No field is assigned here, so activity, healthText,
 * healthBar and inventoryLayout must be set before the methods that read them are called.
 */
package app.ui;

import android.animation.ObjectAnimator;
import android.view.animation.LinearInterpolator;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.dungeoncrawlerskele.MainActivity;
import com.example.dungeoncrawlerskele.R;

import game.Player;

import cards.Card;

import java.util.ArrayList;

public final class HudView {
    public RelativeLayout root;

    public MainActivity activity;

    public TextView statusText;
    public TextView healthText;
    public TextView levelText;
    public TextView xpText;
    public TextView speedText;
    public TextView nameText;

    public ProgressBar healthBar;
    public LinearLayout inventoryLayout;

    /**
     * Scales by screen density and rounds to the nearest pixel; at density 2.0, toDp(32) gives 64.
     */
    public final int toDp(int dp) {
        return Math.round(dp * activity.getResources().getDisplayMetrics().density);
    }

    public final void animateHealth(int health) {
        healthText.setText(String.valueOf(health));
        // Starting from the bar's current progress lets a new call take over smoothly from
        // wherever an earlier animation has left the bar.
        int oldProgress = healthBar.getProgress();
        // The float cast keeps the division from truncating to zero; health 500 gives 500 / 999 *
        // 100 = 50.05, rounded to 50.
        int newProgress = Math.round(((float) health / 999) * 100);
        ObjectAnimator anim = ObjectAnimator.ofInt(healthBar, "progress", oldProgress, newProgress);
        anim.setDuration(1000);
        anim.setInterpolator(new LinearInterpolator());
        anim.start();
    }

    public final void showInventory(Player player) {
        LinearLayout layout = inventoryLayout;
        // Clearing first makes repeated calls rebuild the strip instead of appending duplicates.
        layout.removeAllViews();

        int size = toDp(32);
        int margin = toDp(8);
        int dotSize = toDp(8);
        int dotPad = toDp(2);
        ArrayList<Card> list = (ArrayList<Card>) player.inventory.items;

        for (Card card : list) {
            RelativeLayout container = new RelativeLayout(activity);

            ImageView icon = new ImageView(activity);
            icon.setImageBitmap(card.icon);
            icon.setContentDescription(card.name);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
            icon.setLayoutParams(params);
            container.addView(icon);

            GridLayout grid = new GridLayout(activity);
            // Two columns by three rows give room for exactly the six dots the loop below can add.
            grid.setColumnCount(2);
            grid.setRowCount(3);

            // One dot per stacked copy, at most six
            int max = Math.min(6, card.count);
            for (int i = 0; i < max; ++i) {
                ImageView dot = new ImageView(activity);
                dot.setImageResource(R.drawable.stack_dot);
                GridLayout.LayoutParams gp = new GridLayout.LayoutParams();
                gp.width = dotSize;
                gp.height = dotSize;
                gp.setMargins(dotPad, dotPad, dotPad, dotPad);
                dot.setLayoutParams(gp);
                grid.addView(dot);
            }

            RelativeLayout.LayoutParams gridParams = new RelativeLayout.LayoutParams(-2, -2);
            gridParams.addRule(10);
            gridParams.addRule(14);
            grid.setLayoutParams(gridParams);
            container.addView(grid);

            // Each container is a square of the icon size, with a right margin separating it from
            // the next card.
            LinearLayout.LayoutParams outer = new LinearLayout.LayoutParams(size, size);
            outer.setMargins(0, 0, margin, 0);
            container.setLayoutParams(outer);

            layout.addView(container);
        }
    }
}
