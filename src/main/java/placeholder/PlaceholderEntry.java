/*
 * The constructor ignores its kind argument, so every instance is alike.
 */
package placeholder;

/** An entry of the activity's placeholder list; nothing reads the list, so it holds nothing. */
public final class PlaceholderEntry {
    public PlaceholderEntry(int kind) {
    }
}
