/*
 * An abstraction over committed input content, so callers need not use the platform class
 * directly; unwrap hands back the underlying object.
 */
package R;

import android.content.ClipDescription;
import android.net.Uri;

/**
 * Content an input method commits: its URI, description, optional link and the read permission
 * that comes with it.
 */
public interface ContentInfoSource {
    void requestPermission();

    Object unwrap();

    Uri getContentUri();

    ClipDescription getDescription();

    Uri getLinkUri();
}
