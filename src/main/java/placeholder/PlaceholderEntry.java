package placeholder;

/** An entry of the activity's placeholder list; it holds only its kind. */
public final class PlaceholderEntry {
    public final int kind;

    public PlaceholderEntry(int kind) {
        this.kind = kind;
    }
}
