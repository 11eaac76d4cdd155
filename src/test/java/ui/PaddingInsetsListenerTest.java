/*
 * Runs under Robolectric and checks two things. First, MainActivity's layout root turns system-bar
 * insets into top and bottom padding. Second, for each index from 0 to 6, PaddingInsetsListener's
 * method a calls one particular callback of the given k_2 and hands over the same m_2 it was
 * given.
 */
package ui;

import static org.junit.Assert.assertEquals;

import android.graphics.Insets;
import android.view.ViewGroup;
import android.view.WindowInsets;


import com.example.dungeoncrawlerskele.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import w0.k_2;
import w0.m_2;

@RunWith(RobolectricTestRunner.class)
public class PaddingInsetsListenerTest {
    @Test
    public void mainActivityRootIsPaddedBySystemBars() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first child of the content frame is the root of the activity's own layout, which is
        // the view the assertions read.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);

        // Only system-bar insets are set, and top and bottom differ (63 against 126), so a swapped
        // or dropped side fails an assertion.
        root.dispatchApplyWindowInsets(new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.systemBars(), Insets.of(0, 63, 0, 126))
                .build());

        assertEquals(63, root.getPaddingTop());
        assertEquals(126, root.getPaddingBottom());
    }

    @Test
    public void notifiesTheListenerMethodOfItsIndex() {
        m_2 source = new m_2();
        StringBuilder calls = new StringBuilder();
        // The callbacks that receive an m_2 append "?" for anything but source, so the expected
        // string also proves the same object is passed through.
        k_2 listener = new k_2() {
            @Override public void a(m_2 t) { calls.append(t == source ? "a" : "?"); }
            @Override public void e(m_2 t) { calls.append(t == source ? "e" : "?"); }
            @Override public void b(m_2 t) { calls.append(t == source ? "b" : "?"); }
            @Override public void d() { calls.append("d"); }
            @Override public void f() { calls.append("f"); }
        };

        for (int index = 0; index <= 6; index++) {
            new PaddingInsetsListener(index).a(listener, source);
        }

        // Traced per index: 0 and 1 call f, 2 calls a, 3 calls e, 4 calls b, 5 calls d, and 6
        // calls f again.
        assertEquals("ffaebdf", calls.toString());
    }
}
