/*
 * Holds an inflated message view and its headline and body text views. It also holds the strings
 * and handler that FadeAnimatorListener uses to time the message's display.
 */
package app.ui;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.dungeoncrawlerskele.R;

public final class MessagePanel {

    public String body;
    public String headline;
    public int delay;

    public final View panel;
    public boolean visible;

    public final TextView title;
    public final TextView subtitle;
    /**
     * A Handler built with no arguments binds to the Looper of the thread that runs the
     * constructor.
     */
    public final Handler handler = new Handler();


    public MessagePanel(Context context, FrameLayout parent) {
        visible = false;

        panel = LayoutInflater.from(context).inflate(R.layout.message_panel, parent, false);
        parent.addView(panel);

        title = panel.findViewById(R.id.message_headline);
        subtitle = panel.findViewById(R.id.message_body);

        panel.setVisibility(View.GONE);
    }
}
