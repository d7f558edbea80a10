/*
 * Turns content committed by an input method into a content payload and offers it to the wrapped
 * view through ViewCompatHelper.performReceiveContent. It requests URI permission when the flags
 * ask for it, then builds a ClipData from the provider's description and content URI. The link URI
 * and extras are added last, and the method returns true only when performReceiveContent returns
 * null.
 */
package view.inputmethod;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import compat.ContentPayload;

import core.ContentInfoBuilder;
import core.ContentInfoBuilderApi25;
import core.ContentInfoBuilderApi31;
import core.ViewCompatHelper;

public final class ContentCommitter {
    public final Object view;

    public ContentCommitter(Object view) {
        this.view = view;
    }

    public final boolean handleCommit(ContentPayload payload, int flags, Bundle bundle) {
        ContentInfoBuilder builder;
        View view = (View) this.view;
        // Bit 1 of flags asks for read permission on the URI, and a failed request returns false
        // before anything is offered to the view.
        if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
            try {
                ((ContentInfoProvider) payload.provider).requestPermission();
            } catch (Exception exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", exception);
                return false;
            }
            Object object = ((ContentInfoProvider) payload.provider).getInputContentInfo();
            // The bundle is copied, so adding the input-content info does not change the caller's
            // Bundle.
            bundle = bundle == null ? new Bundle() : new Bundle(bundle);
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", (Parcelable) object);
        }
        ClipData clipData = new ClipData(((ContentInfoProvider) payload.provider).getDescription(), new ClipData.Item(((ContentInfoProvider) payload.provider).getContentUri()));
        if (Build.VERSION.SDK_INT >= 31) {
            // Both builders get source value 2; the API 31 builder is used from SDK 31 on.
            builder = new ContentInfoBuilderApi31(clipData, 2);
        } else {
            builder = new ContentInfoBuilderApi25(clipData, 2);
        }
        builder.setLinkUri(((ContentInfoProvider) payload.provider).getLinkUri());
        builder.setExtras(bundle);
        if (ViewCompatHelper.performReceiveContent(view, builder.build()) == null) {
            return true;
        }
        return false;
    }
}
