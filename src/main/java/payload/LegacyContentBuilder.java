/*
 * Collects payload parts in public fields, clip and source set directly and link and extras
 * through the setters. Each build creates a new ContentPayload with platformInfo null, so its
 * payloads take the tag path of performReceiveContent.
 */
package payload;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

/**
 * Builds a payload from its parts on SDK levels below 31.
 */
public final class LegacyContentBuilder implements ContentBuilder {
    public ClipData clip;
    public int source;
    public Uri linkUri;
    public Bundle extras;

    @Override
    public void setLinkUri(Uri linkUri) {
        this.linkUri = linkUri;
    }

    @Override
    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public ContentPayload build() {
        return new ContentPayload(clip, source, linkUri, extras);
    }
}
