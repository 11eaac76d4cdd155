/*
 * An adapter that forwards every ContentInfoSource call to the wrapped InputContentInfo and adds
 * no behaviour of its own.
 */
package R;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

/**
 * A ContentInfoSource backed by the platform's InputContentInfo (SDK 25 and higher).
 */
public final class PlatformContentInfo implements ContentInfoSource {
    private final InputContentInfo info;

    public PlatformContentInfo(InputContentInfo info) {
        this.info = info;
    }

    @Override
    public void requestPermission() {
        // Grants temporary read access to the content URI, so it must run before the content is
        // opened.
        info.requestPermission();
    }

    @Override
    public Object unwrap() {
        return info;
    }

    @Override
    public Uri getContentUri() {
        return info.getContentUri();
    }

    @Override
    public ClipDescription getDescription() {
        return info.getDescription();
    }

    @Override
    public Uri getLinkUri() {
        // This can be null when no link came with the content.
        return info.getLinkUri();
    }
}
