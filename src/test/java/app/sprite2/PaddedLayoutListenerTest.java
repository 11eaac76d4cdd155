/*
 * Robolectric tests for PaddedLayoutListener.p, which sets a view's height and top padding from
 * the top system-bar inset, and for its XML constructor. The listener's fields are set directly
 * instead of through inflation, so each case controls the base height and top padding it starts
 * from.
 */
package app.sprite2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Insets;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import M.x0_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PaddedLayoutListenerTest {
    private View view;
    private x0_2 insets;

    @Before
    public void setUp() {
        view = new View(RuntimeEnvironment.getApplication());
        // Match-parent width and zero height give a known starting height to compare against.
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, 0));
        // Non-zero left, right and bottom padding show that only the top padding is rewritten.
        view.setPadding(5, 0, 6, 7);
        // The top system-bar inset is 24 and the bottom 48; only the top value should matter.
        insets = new x0_2(new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.systemBars(), Insets.of(0, 24, 0, 48))
                .build());
    }

    @Test
    public void setsHeightAndTopPaddingFromTheTopInset() {
        PaddedLayoutListener listener = new PaddedLayoutListener();
        listener.view = view;
        listener.insetTarget = 100;
        listener.topInset = 16;

        listener.p(view, insets);

        // Height is insetTarget plus the top inset: 100 + 24 = 124.
        assertEquals(124, view.getLayoutParams().height);
        // Top padding is topInset plus the top inset: 16 + 24 = 40.
        assertEquals(40, view.getPaddingTop());
        assertEquals(5, view.getPaddingLeft());
        assertEquals(6, view.getPaddingRight());
        assertEquals(7, view.getPaddingBottom());
    }

    @Test
    public void negativeBaseHeightLeavesTheHeight() {
        PaddedLayoutListener listener = new PaddedLayoutListener();
        listener.view = view;
        listener.insetTarget = -1;

        listener.p(view, insets);

        // A negative insetTarget leaves the height at the 0 set in setUp, while the top padding
        // still becomes 24.
        assertEquals(0, view.getLayoutParams().height);
        assertEquals(24, view.getPaddingTop());
    }

    @Test
    public void xmlConstructorReadsTheStateId() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // simple_list_item_1 is a platform layout whose root has the id text1, which gives a known
        // id to read.
        XmlResourceParser parser = context.getResources().getLayout(android.R.layout.simple_list_item_1);
        while (parser.next() != XmlPullParser.START_TAG) {
        }

        PaddedLayoutListener listener = new PaddedLayoutListener(context, parser);

        assertEquals(android.R.id.text1, listener.insetTarget);
        // With nothing else in the XML, topInset is expected as -1 and view as a new ArrayList.
        assertEquals(-1, listener.topInset);
        assertTrue(listener.view instanceof ArrayList);
    }
}
