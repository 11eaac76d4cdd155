/*
 * Spans set or removed here change the wrapped text itself, and every query reads it live, so the
 * wrapper and the text always agree.
 */
package emoji;

import android.text.Spannable;

// A Spannable that passes every call to the text it wraps.
public final class TextSpannable implements Spannable {
    private final Spannable text;

    public TextSpannable(Spannable text) {
        this.text = text;
    }

    @Override
    public void setSpan(Object what, int start, int end, int flags) {
        // Positions are the wrapped text's own, so start and end must lie within its length.
        text.setSpan(what, start, end, flags);
    }

    @Override
    public void removeSpan(Object what) {
        text.removeSpan(what);
    }

    @Override
    public <T> T[] getSpans(int start, int end, Class<T> type) {
        return text.getSpans(start, end, type);
    }

    @Override
    public int getSpanStart(Object tag) {
        return text.getSpanStart(tag);
    }

    @Override
    public int getSpanEnd(Object tag) {
        return text.getSpanEnd(tag);
    }

    @Override
    public int getSpanFlags(Object tag) {
        return text.getSpanFlags(tag);
    }

    @Override
    public int nextSpanTransition(int start, int limit, Class type) {
        return text.nextSpanTransition(start, limit, type);
    }

    @Override
    public int length() {
        return text.length();
    }

    @Override
    public char charAt(int index) {
        return text.charAt(index);
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        // The slice comes from the wrapped text and is not wrapped again.
        return text.subSequence(start, end);
    }

    @Override
    public String toString() {
        // Gives the wrapped text's string, without its span data.
        return text.toString();
    }
}
