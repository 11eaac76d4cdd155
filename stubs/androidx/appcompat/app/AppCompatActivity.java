// Stand-in for androidx.appcompat.app.AppCompatActivity (AndroidX AppCompat): the game's activity needs only
// the platform Activity, so this adds nothing to it.
package androidx.appcompat.app;

import android.app.Activity;

/**
 * The library's class extends FragmentActivity; this one extends Activity directly.
 */
public class AppCompatActivity extends Activity {
}
