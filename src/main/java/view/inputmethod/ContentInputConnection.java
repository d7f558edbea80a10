/*
 * Input connection wrapper that first offers committed content to a ContentCommitter and falls
 * back to the wrapped connection only when the committer returns false.
 */
package view.inputmethod;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import compat.ContentPayload;

public final class ContentInputConnection extends InputConnectionWrapper {
    public final ContentCommitter committer;

    public ContentInputConnection(InputConnection inputConnection, ContentCommitter contentCommitter) {
        // Passing false makes the wrapper not mutable, so its target connection cannot be replaced
        // later.
        super(inputConnection, false);
        this.committer = contentCommitter;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int n, Bundle bundle) {
        // The payload is built only for non-null info on API 25 or later, as kind 15 around the
        // wrapped InputContentInfo; otherwise handleCommit receives null.
        ContentPayload contentPayload = inputContentInfo == null || Build.VERSION.SDK_INT < 25 ? null : new ContentPayload(15, new InputContentInfoWrapper(inputContentInfo));
        if (this.committer.handleCommit(contentPayload, n, bundle)) {
            return true;
        }
        return super.commitContent(inputContentInfo, n, bundle);
    }
}
