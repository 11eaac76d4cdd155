/*
 * One class with two independent roles, chosen by constructor. The settings constructor binds
 * three toggle buttons to boolean preferences. The context constructor inflates the top bar, whose
 * gold and XP views update and record refresh. Each role leaves the other role's fields null, so
 * update and record work only on a top-bar instance.
 */
package app.progress;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.dungeoncrawlerskele.R;

import app.ads.AdEventCallback;
import app.audio.SoundHolder;
import app.ui.SettingToggleListener;

/**
 * Two game roles. The settings binder wires the music, sound and vibration buttons found in a
 * panel to the preferences. The top bar shows the gold and the progress to the next level.
 */
public final class ProgressTracker {
    // Settings binder
    public AdEventCallback prefs;
    public SoundHolder soundHolder;
    public ImageButton musicButton;
    public ImageButton sfxButton;
    public ImageButton vibrationButton;

    // Top bar
    public LinearLayout topBar;
    public TextView goldText;
    public ProgressBar xpBar;

    /**
     * Settings binder for the three buttons in root: each shows its stored setting (on when
     * unset) and toggles it when tapped.
     */
    public ProgressTracker(View root, AdEventCallback prefs, SoundHolder soundHolder) {
        this.prefs = prefs;
        this.soundHolder = soundHolder;
        // prefs.preferences must already hold a SharedPreferences, or this cast fails.
        SharedPreferences preferences = (SharedPreferences) prefs.preferences;
        // All three ids must exist in root; a missing one comes back null, and the
        // setImageResource below then throws.
        musicButton = root.findViewById(R.id.music_toggle);
        sfxButton = root.findViewById(R.id.sfx_toggle);
        vibrationButton = root.findViewById(R.id.vibration_toggle);
        // The icons show the stored values, with unset keys treated as on, which matches the
        // defaults the sound classes use.
        musicButton.setImageResource(preferences.getBoolean("musicOn", true) ? R.drawable.music_note : R.drawable.no_music_note_24);
        sfxButton.setImageResource(preferences.getBoolean("sfxOn", true) ? R.drawable.volume_up_24 : R.drawable.volume_off_24);
        vibrationButton.setImageResource(preferences.getBoolean("vibrationOn", true) ? R.drawable.smartphone_vibrate_24 : R.drawable.smartphone_24);
        // Each button gets its own listener, told apart by index 0, 1 or 2 in the same order as
        // the buttons.
        musicButton.setOnClickListener(new SettingToggleListener(this, 0));
        sfxButton.setOnClickListener(new SettingToggleListener(this, 1));
        vibrationButton.setOnClickListener(new SettingToggleListener(this, 2));
    }

    /** The top bar, inflated without a parent. */
    public ProgressTracker(Context context) {
        // Inflating with a null parent drops the layout root's layout parameters until the caller
        // adds the bar to a parent.
        topBar = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.top_bar, null);
        goldText = topBar.findViewById(R.id.top_gold);
        xpBar = topBar.findViewById(R.id.top_xp_bar);
    }

    /** Shows the gold. */
    public void update(int gold) {
        goldText.setText(String.valueOf(gold));
    }

    /** Shows the progress to the next level: a level takes 100 XP, so xp may be total or remainder. */
    public void record(int xp) {
        // Only the remainder is kept: 250 XP sets progress 50, and exactly 300 sets 0.
        xpBar.setProgress(xp % 100);
    }
}
