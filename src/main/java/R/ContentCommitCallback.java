/*
 * Serves two roles, depending on what target holds. As a task, it runs target as a Runnable. For
 * content commits from an input method, it treats target as a View. The content info becomes
 * ClipData, a version-specific builder turns that into a payload, and
 * ContentReceiving.performReceiveContent delivers it to the view.
 */
package R;

import events.AdEventCallback;

import payload.ContentBuilder;
import payload.ContentPayload;
import payload.ContentReceiving;
import payload.LegacyContentBuilder;

import tasks.Task;

import android.content.ClipData;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

public final class ContentCommitCallback implements Task {
    public final Object target;

    public ContentCommitCallback(Object obj) {
        this.target = obj;
    }

    @Override
    public final void execute() {
        Runnable runnable = (Runnable) this.target;
        if (runnable != null) {
            runnable.run();
        }
    }

    /**
     * Returns true only when the view leaves no remainder. If requestPermission fails, it logs the
     * error and returns false, so CommitContentConnection hands the commit to its wrapped
     * connection.
     */
    public final boolean commitContentInternal(AdEventCallback adEventCallback, int flags, Bundle bundle) {
        ContentPayload contentPayload;
        ContentBuilder contentBuilder;
        int sdkInt = Build.VERSION.SDK_INT;
        boolean z = false;
        // Flag bit 1 triggers a permission request, and the unwrapped platform object is then
        // added to the extras under a fixed key.
        if (sdkInt >= 25 && (flags & 1) != 0) {
            try {
                ((ContentInfoSource) adEventCallback.value).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable parcelable = (Parcelable) ((ContentInfoSource) adEventCallback.value).unwrap();
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                // The caller's bundle is copied, so adding the key leaves the original unchanged.
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        Uri contentUri = ((ContentInfoSource) adEventCallback.value).getContentUri();
        ClipData clipData = new ClipData(((ContentInfoSource) adEventCallback.value).getDescription(), new ClipData.Item(contentUri));
        // API 31 and above use one builder, while older versions fill a LegacyContentBuilder
        // directly; both record source 2 with the same clip.
        if (sdkInt >= 31) {
            contentBuilder = new AdEventCallback(clipData, 2);
        } else {
            LegacyContentBuilder legacyBuilder = new LegacyContentBuilder();
            legacyBuilder.clip = clipData;
            legacyBuilder.source = 2;
            contentBuilder = legacyBuilder;
        }
        contentBuilder.setLinkUri(((ContentInfoSource) adEventCallback.value).getLinkUri());
        contentBuilder.setExtras(bundle);
        contentPayload = contentBuilder.build();
        // A null remainder means the view consumed all of the content.
        if (ContentReceiving.performReceiveContent((View) this.target, contentPayload) == null) {
            return true;
        }
        return z;
    }
}
