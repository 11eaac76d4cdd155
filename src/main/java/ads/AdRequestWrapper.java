/*
 * Its constructor accepts a builder and keeps nothing from it.
 */
package ads;

/** An ad request made from its builder; with no ad network it carries nothing. */
public final class AdRequestWrapper {
    public AdRequestWrapper(Object builder) {
    }
}
