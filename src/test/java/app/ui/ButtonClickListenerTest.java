/*
 * Exercises ButtonClickListener, which takes a target object and an integer kind and acts on that
 * target when clicked. Kind 2 clears a text field and hides its end icon, kind 3 dismisses a
 * dialog, and kind 4 switches password masking. Helpers build each target by filling its public
 * fields directly. Every test shares one activity and one icon view, both created fresh before
 * each test.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import app.textfield.ClearTextToggle;
import app.textfield.DialogHandler;
import app.textfield.PasswordToggle;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ButtonClickListenerTest {
    private Activity activity;
    private View icon;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        icon = new View(activity);
    }

    /**
     * Puts the given field and the shared icon into a toggle; passing a null field gives the no-op
     * case tested below.
     */
    private ClearTextToggle clearText(EditText field) {
        ClearTextToggle toggle = new ClearTextToggle();
        toggle.editText = field;
        toggle.endIcon = icon;
        return toggle;
    }

    private static DialogHandler dialogHandler(Dialog dialog) {
        DialogHandler handler = new DialogHandler();
        handler.dialog = dialog;
        return handler;
    }

    @Test
    public void clearTextIconEmptiesTheFieldAndHidesItself() {
        EditText field = new EditText(activity);
        field.setText("abc");

        new ButtonClickListener(clearText(field), 2).onClick(icon);

        assertEquals("", field.getText().toString());
        assertEquals(View.GONE, icon.getVisibility());
    }

    @Test
    public void clearTextIconWithoutFieldDoesNothing() {
        // With no field there is nothing to clear, so the icon must stay visible rather than be
        // hidden.
        new ButtonClickListener(clearText(null), 2).onClick(icon);

        assertEquals(View.VISIBLE, icon.getVisibility());
    }

    @Test
    public void dismissButtonClosesTheDialog() {
        Dialog dialog = new Dialog(activity);
        // The dialog must be showing first; otherwise isShowing would be false whether or not the
        // click dismissed it.
        dialog.show();

        new ButtonClickListener(dialogHandler(dialog), 3).onClick(icon);

        assertFalse(dialog.isShowing());
    }

    @Test
    public void passwordIconTogglesMaskingAndKeepsTheCursor() {
        EditText field = new EditText(activity);
        field.setText("secret");
        field.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // The cursor sits at 3 of the 6 characters, and both clicks check that switching the
        // masking leaves it there.
        field.setSelection(3);
        PasswordToggle toggle = new PasswordToggle();
        toggle.passwordField = field;
        toggle.endIcon = icon;
        ButtonClickListener listener = new ButtonClickListener(toggle, 4);

        // One listener alternates state. The first click removes masking, leaving a null
        // transformation method, and marks the icon activated. The second click restores
        // PasswordTransformationMethod and clears the activation.
        listener.onClick(icon);
        assertNull(field.getTransformationMethod());
        assertEquals(3, field.getSelectionEnd());
        assertTrue(icon.isActivated());

        listener.onClick(icon);
        assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(3, field.getSelectionEnd());
        assertFalse(icon.isActivated());
    }
}
