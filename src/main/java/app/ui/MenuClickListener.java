/*
 * Switches the main menu between its stats view and the credits list with short fades. Each click
 * fades the visible view to alpha 0 over 200 ms. The end action then hands off to
 * ViewFadeRunnable, which hides that view and fades the other one in.
 */
package app.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.dungeoncrawlerskele.R;

/**
 * Mode 0 fills the credits list and fades the menu out, other modes fade the credits out.
 */
public final class MenuClickListener implements View.OnClickListener {

    public final MainMenuPanel owner;
    public final int mode;


    public MenuClickListener(MainMenuPanel owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }


    @Override
    public void onClick(View srcVar) {
        switch (mode) {
            case 0:
                View panel = owner.listPanel;
                LinearLayout list = panel.findViewById(R.id.credit_list);
                // Clearing first means reopening the credits rebuilds the list instead of
                // appending a second copy of every link.
                list.removeAllViews();

                for (String url : owner.creditUrls) {
                    TextView link = new TextView(panel.getContext());
                    link.setText(url);
                    link.setTextColor(0xFF00BFFF);
                    link.setTextSize(16);
                    link.setPadding(8, 8, 8, 8);
                    link.setGravity(Gravity.CENTER);

                    // opens the link in a browser
                    link.setOnClickListener(new ActionClickListener(owner, 0, url));
                    list.addView(link);
                }

                // Mode 1 of ViewFadeRunnable runs after this fade, hiding the menu and fading the
                // credits in.
                owner.panel.animate()
                        .alpha(0.0f)
                        .setDuration(200)
                        .withEndAction(new ViewFadeRunnable(owner,1))
                        .start();
                break;

            default:
                // Mode 0 of ViewFadeRunnable runs after this fade, hiding the credits and fading
                // the menu back in.
                owner.listPanel.animate()
                        .alpha(0.0f)
                        .setDuration(200)
                        .withEndAction(new ViewFadeRunnable(owner,0))
                        .start();
                break;
        }
    }
}
