/*
 * A plain mutable pair of a status code and an untyped value, both set by callers.
 */
package result;

// Outcome of a font request: code 0 with the loaded value, or a failure code.
public final class LoadResult {
    public int code;
    public Object value;
}
