/*
 * flags is fixed at construction; InputWatcher passes 0.
 */
package emoji;

// What is known about one emoji glyph; flag 4 asks for the system's own rendering.
public final class GlyphInfo {
    public final int flags;

    public GlyphInfo(int flags) {
        this.flags = flags;
    }
}
