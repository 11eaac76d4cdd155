package storage;

// One row to store: a preference (key, long value) or a work tag (tag, work spec id).
public final class Entry {
    public final String key;
    public final Object value;

    public Entry(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
