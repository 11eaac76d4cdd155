/*
 * handle reports by boolean; getResult returns the marked text as a plain Object.
 */
package emoji;

// Marks emoji found in a text and hands back the marked text.
public interface CountUpRunnable {
    boolean handle(CharSequence sequence, int start, int end, GlyphInfo info);

    Object getResult();
}
