/*
 * Collects the optional link and extras, after which build returns the assembled payload.
 */
package payload;

import android.net.Uri;
import android.os.Bundle;

/**
 * Builds the content payload handed to a view.
 */
public interface ContentBuilder {
    void setLinkUri(Uri linkUri);

    void setExtras(Bundle extras);

    ContentPayload build();
}
