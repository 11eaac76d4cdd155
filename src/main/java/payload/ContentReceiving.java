/*
 * Defines a receiver callback and a static dispatcher that routes a payload either to the platform
 * or to a receiver stored as the view's tag. From either path, a null result means the payload was
 * taken in full; otherwise the returned payload holds what remains.
 */
package payload;

import android.view.ContentInfo;
import android.view.View;

/**
 * A view's receiver of committed content, kept as the view's tag below SDK 31.
 */
public interface ContentReceiving {
    /**
     * Returns the part of the payload left unconsumed, or null when all of it was taken.
     */
    ContentPayload onReceiveContent(View view, ContentPayload payload);

    /**
     * Offers the payload to the view and returns what the view left, null when it consumed all.
     * A platform payload goes through the view's own receive-content listener; otherwise a
     * ContentReceiving tag gets it, and a view without one consumes nothing.
     */
    static ContentPayload performReceiveContent(View view, ContentPayload payload) {
        if (payload.platformInfo != null) {
            // Only payloads built from a ContentInfo reach this call, so the platform-only method
            // runs only where ContentInfo exists.
            ContentInfo remaining = view.performReceiveContent(payload.platformInfo);
            // The remainder is wrapped again so it keeps platformInfo and takes this same path if
            // offered again.
            return remaining == null ? null : new ContentPayload(remaining);
        }
        Object tag = view.getTag();
        if (tag instanceof ContentReceiving) {
            return ((ContentReceiving) tag).onReceiveContent(view, payload);
        }
        // Returning the payload unchanged tells the caller that nothing was consumed.
        return payload;
    }
}
