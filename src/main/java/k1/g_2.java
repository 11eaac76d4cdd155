/*
 * Static wrappers that pass a message and a throwable to Logger: j logs a warning and k an error.
 */
package k1;

// Ad logging, through log.Logger under the "Ads" tag.
public final class g_2 {
    public static void j(String message, Throwable error) {
        log.Logger.warn(message, error);
    }

    public static void k(String message, Throwable error) {
        log.Logger.error(message, error);
    }
}
