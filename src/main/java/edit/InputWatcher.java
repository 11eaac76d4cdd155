/*
 * A TextWatcher that acts only in onTextChanged; the other two callbacks are empty.
 */
package edit;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import emoji.GlyphInfo;
import emoji.GlyphSpan;

// Marks each emoji typed or pasted into the EditText with a GlyphSpan.
public final class InputWatcher implements TextWatcher {
    private final EditText editText;

    public InputWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Editable text = editText.getText();
        // Only the newly inserted range, start to start+count, is scanned, so earlier text is not
        // spanned again.
        int end = start + count;
        for (int i = start; i < end; ) {
            // Stepping by charCount keeps surrogate pairs whole: pasting an "a" plus one emoji
            // from outside the Basic Multilingual Plane at 0 skips the "a" and spans 1 to 3.
            int codePoint = Character.codePointAt(text, i);
            int next = i + Character.charCount(codePoint);
            if (Character.getType(codePoint) == Character.OTHER_SYMBOL) {
                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge stays
                // outside the span.
                text.setSpan(new GlyphSpan(new GlyphInfo(0)), i, next, 33);
            }
            i = next;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
