/*
 * A checked exception carrying only a message, so callers must catch or declare it.
 */
package app.subtitle;

// Raised when the app set ID or its last-used time cannot be written.
public class AppSetIdStoreException extends Exception {
    public AppSetIdStoreException(String message) {
        super(message);
    }
}
