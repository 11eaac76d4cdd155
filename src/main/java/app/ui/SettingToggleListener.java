/*
 * Flips one boolean in the SharedPreferences held by the ProgressTracker's prefs and redraws the
 * matching button. Mode 0 handles musicOn, mode 1 handles sfxOn, and any other mode handles
 * vibrationOn. Every key defaults to true when absent, so a first click turns the setting off.
 * Only the music mode acts on playback directly, by starting or pausing the SoundHolder's player.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageButton;

import app.ads.AdEventCallback;
import app.audio.SoundHolder;
import app.progress.ProgressTracker;
import com.example.dungeoncrawlerskele.R;

/**
 * Toggles music, sound effects or vibration and updates the button icon.
 */
public final class SettingToggleListener implements View.OnClickListener {

    public final ProgressTracker settings;

    public final int mode;


    public SettingToggleListener(ProgressTracker settings, int mode) {
        this.mode = mode;
        this.settings = settings;
    }


    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                // music
                AdEventCallback prefs0 = (AdEventCallback) settings.prefs;
                // Reads the current value, defaulting to true, and stores its negation. apply()
                // updates the in-memory preferences at once and writes to disk in the background.
                boolean toggleMusic = !((SharedPreferences) prefs0.preferences).getBoolean("musicOn", true);
                SharedPreferences.Editor editor0 = ((SharedPreferences) prefs0.preferences).edit();
                editor0.putBoolean("musicOn", toggleMusic).apply();

                SoundHolder holderMusic = (SoundHolder) settings.soundHolder;

                // The null checks skip playback control when no player exists. The isPlaying
                // checks avoid starting a player that is already playing or pausing one that is
                // not.
                if (toggleMusic) {
                    if (holderMusic.player != null && !holderMusic.player.isPlaying()) {
                        holderMusic.player.start();
                    }
                }
                else {
                    if (holderMusic.player != null && holderMusic.player.isPlaying()) {
                        holderMusic.player.pause();
                    }
                }

                // The icon is picked from a fresh read, which already returns the value just
                // applied, so it matches the stored setting.
                boolean isOn0 = ((SharedPreferences) ((AdEventCallback) settings.prefs).preferences).getBoolean("musicOn", true);
                int iconId = isOn0 ? R.drawable.music_note : R.drawable.no_music_note_24;

                ((ImageButton) settings.musicButton).setImageResource(iconId);
                break;

            case 1:
                // sound effects
                AdEventCallback prefs1 = (AdEventCallback) settings.prefs;
                // Only the flag and the icon change here; this listener does nothing to sounds
                // that are already playing.
                boolean toggleSound = !((SharedPreferences) prefs1.preferences).getBoolean("sfxOn", true);
                SharedPreferences.Editor editor1 = ((SharedPreferences) prefs1.preferences).edit();
                editor1.putBoolean("sfxOn", toggleSound).apply();

                boolean isOn1 = ((SharedPreferences) ((AdEventCallback) settings.prefs).preferences).getBoolean("sfxOn", true);
                int iconId1 = isOn1 ? R.drawable.volume_up_24 : R.drawable.volume_off_24;

                ((ImageButton) settings.sfxButton).setImageResource(iconId1);
                break;

            default:
                // vibration
                AdEventCallback prefs2 = (AdEventCallback) settings.prefs;
                boolean toggleVibration = !((SharedPreferences) prefs2.preferences).getBoolean("vibrationOn", true);
                SharedPreferences.Editor editor2 = ((SharedPreferences) prefs2.preferences).edit();
                editor2.putBoolean("vibrationOn", toggleVibration).apply();

                boolean isOn2 = ((SharedPreferences) ((AdEventCallback) settings.prefs).preferences).getBoolean("vibrationOn", true);
                int iconId2 = isOn2 ? R.drawable.smartphone_vibrate_24 : R.drawable.smartphone_24;

                ((ImageButton) settings.vibrationButton).setImageResource(iconId2);
                break;
        }
    }
}
