/*
 * Carries the clip, source, link and extras in final fields; the first constructor sets them
 * directly and leaves platformInfo null, while the second copies them out of a ContentInfo and
 * also keeps the ContentInfo.
 */
package payload;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

/**
 * Content offered to a view: the clip, where it came from, an optional link and extras. On SDK 31
 * and higher it wraps the platform's ContentInfo.
 */
public final class ContentPayload {
    public final ClipData clip;
    public final int source;
    public final Uri linkUri;
    public final Bundle extras;

    // Set only for a payload built by the platform builder.
    public final ContentInfo platformInfo;

    public ContentPayload(ClipData clip, int source, Uri linkUri, Bundle extras) {
        this.clip = clip;
        this.source = source;
        this.linkUri = linkUri;
        this.extras = extras;
        this.platformInfo = null;
    }

    public ContentPayload(ContentInfo info) {
        this.clip = info.getClip();
        this.source = info.getSource();
        this.linkUri = info.getLinkUri();
        this.extras = info.getExtras();
        // A non-null platformInfo is what sends performReceiveContent down the platform path.
        this.platformInfo = info;
    }
}
