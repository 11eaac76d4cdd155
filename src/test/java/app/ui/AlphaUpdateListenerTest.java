/*
 * Checks that an AlphaUpdateListener given kind 2 copies the animator's current value onto the
 * held view's alpha. Robolectric lets a real View and ValueAnimator run on the JVM.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import android.animation.ValueAnimator;
import android.view.View;

import app.view.DialogHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlphaUpdateListenerTest {
    @Test
    public void defaultModeFadesTheHeldView() {
        View view = new View(RuntimeEnvironment.getApplication());
        ValueAnimator fade = ValueAnimator.ofFloat(0f, 1f);
        DialogHandler message = new DialogHandler();
        message.view = view;
        fade.addUpdateListener(new AlphaUpdateListener(message, 2));

        // At fraction 0.5 of a 0 to 1 animation the animated value is 0.5, so the alpha must be
        // 0.5.
        fade.setCurrentFraction(0.5f);

        assertEquals(0.5f, view.getAlpha(), 0.001f);
    }
}
