/*
 * A static factory with no instances.
 */
package common;

import android.os.VibrationEffect;

/** Vibration patterns. */
public final class Haptics {

    private Haptics() {
    }

    /** Two short pulses, for a critical hit. */
    public static VibrationEffect criticalHitEffect() {
        // Timings alternate off and on: wait 0, buzz 80 ms, pause 60, buzz 120; repeat -1 plays
        // the pattern once.
        return VibrationEffect.createWaveform(new long[]{0, 80, 60, 120}, -1);
    }
}
