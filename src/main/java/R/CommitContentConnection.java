/*
 * Wraps an input connection so content committed by an input method is first offered to a
 * ContentCommitCallback, and goes to the wrapped connection only when the callback does not handle
 * it.
 */
package R;

import events.AdEventCallback;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public final class CommitContentConnection extends InputConnectionWrapper {
    public final ContentCommitCallback commitCallback;

    public CommitContentConnection(InputConnection inputConnection, ContentCommitCallback contentCommitCallback) {
        super(inputConnection, false);
        this.commitCallback = contentCommitCallback;
    }

    @Override // android.view.inputmethod.InputConnectionWrapper, android.view.inputmethod.InputConnection
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle bundle) {
        // On API 25 and above, non-null content info is wrapped for the callback; on older APIs,
        // or when the info is null, the callback gets null.
        AdEventCallback adEventCallback = inputContentInfo != null ? Build.VERSION.SDK_INT >= 25 ? new AdEventCallback(new PlatformContentInfo(inputContentInfo), 15) : null : null;
        if (this.commitCallback.commitContentInternal(adEventCallback, flags, bundle)) {
            return true;
        }
        // Reached only when the callback returns false, so the wrapped connection gets the
        // original, unchanged arguments.
        return super.commitContent(inputContentInfo, flags, bundle);
    }
}
