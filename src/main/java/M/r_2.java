/*
 * A single-method insets callback that receives the view and the insets it was given.
 */
package M;

import android.view.View;

/**
 * Receives the window insets dispatched to a view and returns the insets to pass on.
 */
public interface r_2 {
    x0_2 p(View v, x0_2 insets);
}
