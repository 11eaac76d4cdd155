/*
 * One class for two uses: kind 2 puts a platform ContentInfo builder behind the ContentBuilder
 * calls, and any other kind just keeps obj.
 */
package events;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

import payload.ContentBuilder;
import payload.ContentPayload;

/**
 * kind 15 holds the ContentInfoSource of an IME commit in value; kind 2 is the platform payload
 * builder (SDK 31 and higher) for a clip from the input method.
 */
public final class AdEventCallback implements ContentBuilder {
    public final Object value;

    public AdEventCallback(Object obj, int kind) {
        // For kind 2 obj must be a ClipData, or the cast throws ClassCastException.
        this.value = kind == 2 ? new ContentInfo.Builder((ClipData) obj, ContentInfo.SOURCE_INPUT_METHOD) : obj;
    }

    /**
     * Only a kind-2 instance holds a builder; on any other kind this cast and the ones in
     * setExtras and build throw ClassCastException.
     */
    @Override
    public void setLinkUri(Uri linkUri) {
        ((ContentInfo.Builder) value).setLinkUri(linkUri);
    }

    @Override
    public void setExtras(Bundle extras) {
        ((ContentInfo.Builder) value).setExtras(extras);
    }

    @Override
    public ContentPayload build() {
        return new ContentPayload(((ContentInfo.Builder) value).build());
    }
}
