/*
 * getInfo returns at once with a PendingResult; the ID arrives through it later.
 */
package appset;

import pending.PendingResult;

// Hands out the app set ID asynchronously.
public interface AppSetClient {
    PendingResult getInfo();
}
