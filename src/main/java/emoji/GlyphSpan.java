/*
 * Any Object can be a span, so this plain class only carries its GlyphInfo.
 */
package emoji;

// Span that marks the range of one emoji glyph.
public final class GlyphSpan {
    public final GlyphInfo info;

    public GlyphSpan(GlyphInfo info) {
        this.info = info;
    }
}
