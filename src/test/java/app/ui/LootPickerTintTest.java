/*
 * Covers LootPicker's static helpers and its tint lookup by id. The helpers test membership in an
 * int array, build a ColorStateList from a base colour, pick a tint by drawable id or by ids held
 * in three int-array tables, build a three-layer progress drawable, and tint a drawable. Native
 * graphics mode is on so bitmaps can be drawn and their pixels read back. Expected values depend
 * on the plain platform theme of the Robolectric application context.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import com.example.dungeoncrawlerskele.R;

import l.K0_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LootPickerTintTest {
    /**
     * These state sets are queried against the tint list. A negative attribute means that state is
     * absent, so DISABLED matches any set without state_enabled.
     */
    private static final int[] DISABLED = {-android.R.attr.state_enabled};
    private static final int[] PRESSED = {android.R.attr.state_enabled, android.R.attr.state_pressed};
    private static final int[] FOCUSED = {android.R.attr.state_enabled, android.R.attr.state_focused};
    private static final int[] ENABLED = {android.R.attr.state_enabled};

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void containsFindsTheValue() {
        assertTrue(LootPicker.contains(new int[] {1, 2}, 2));
        assertFalse(LootPicker.contains(new int[] {1, 2}, 3));
        // An empty array contains nothing, not even 0.
        assertFalse(LootPicker.contains(new int[0], 0));
    }

    @Test
    public void tintListHasDisabledPressedFocusedAndBaseColours() {
        int base = 0xFF3F51B5;

        ColorStateList list = LootPicker.createTintList(context, base);

        // The platform theme sets neither the highlight nor the normal control colour: the
        // highlight composited over the base leaves the base, the disabled colour is clear.
        assertEquals(0, list.getColorForState(DISABLED, -1));
        assertEquals(base, list.getColorForState(PRESSED, -1));
        assertEquals(base, list.getColorForState(FOCUSED, -1));
        assertEquals(base, list.getDefaultColor());
    }

    @Test
    public void resolveTintMapsDrawablesAndIdTablesToTintLists() {
        LootPicker picker = new LootPicker();
        picker.rootView = new int[] {101};
        picker.gameState = new int[] {102};
        picker.eventSink = new int[] {103};

        // The result is compared with a list built from base 0 rather than with fixed numbers, so
        // the check holds whatever colours the theme resolves.
        ColorStateList button = picker.resolveTint(context, R.drawable.abc_btn_borderless_material);
        ColorStateList plain = LootPicker.createTintList(context, 0);
        assertEquals(plain.getColorForState(DISABLED, -1), button.getColorForState(DISABLED, -1));
        assertEquals(plain.getDefaultColor(), button.getDefaultColor());

        // The edit-text drawable and ids 102 and 103, found in the second and third tables, all
        // resolve to the same default colour.
        assertEquals(0xFF7F7F7F, picker.resolveTint(context, R.drawable.abc_edit_text_material).getDefaultColor());
        assertEquals(0xFF7F7F7F, picker.resolveTint(context, 102).getDefaultColor());
        assertEquals(0xFF7F7F7F, picker.resolveTint(context, 103).getDefaultColor());
        // The theme gives no colour list for ids in the first table.
        assertNull(picker.resolveTint(context, 101));
        // An id that is in no table and is not a known drawable yields null.
        assertNull(picker.resolveTint(context, 999));
    }

    @Test
    public void progressDrawableHasThreeSquareStarLayers() {
        // The dimension resource sets the layer size: the test expects each layer bitmap to be
        // app_icon_size pixels wide and high.
        LayerDrawable drawable = LootPicker.createProgressDrawable(new K0_2(), context, android.R.dimen.app_icon_size);
        int size = context.getResources().getDimensionPixelSize(android.R.dimen.app_icon_size);

        assertEquals(3, drawable.getNumberOfLayers());
        assertEquals(android.R.id.background, drawable.getId(0));
        assertEquals(android.R.id.secondaryProgress, drawable.getId(1));
        assertEquals(android.R.id.progress, drawable.getId(2));
        // Only the top progress layer is checked for horizontal REPEAT, which tiles its bitmap
        // across the bar's width.
        BitmapDrawable progress = (BitmapDrawable) drawable.getDrawable(2);
        assertEquals(Shader.TileMode.REPEAT, progress.getTileModeX());
        assertEquals(size, progress.getBitmap().getWidth());
        assertEquals(size, ((BitmapDrawable) drawable.getDrawable(1)).getBitmap().getHeight());
    }

    @Test
    public void tintDrawableColoursTheDrawable() {
        Drawable drawable = new ColorDrawable(Color.WHITE);
        // Bounds are needed because a drawable with empty bounds draws nothing onto the canvas.
        drawable.setBounds(0, 0, 4, 4);

        LootPicker.tintDrawable(drawable, Color.RED);

        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        drawable.draw(new Canvas(bitmap));
        // A white drawable tinted red must read back as exactly red at an interior pixel, so the
        // tint fully replaces the white.
        assertEquals(Color.RED, bitmap.getPixel(1, 1));
    }
}
