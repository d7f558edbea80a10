package app.webview;

import androidx.fragment.app.k_2;

import com.selteza.sciapp.WebviewActivity;

import compat.AlertParams;

import org.json.JSONObject;

public final class LinkShareTask implements Runnable {

    public final WebviewActivity activity;

    public final int mode;
    public final String link;

    public LinkShareTask(final WebviewActivity activity, final String token, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.link = token;
    }

    @Override
    public final void run() {
    switch (mode) {
        case 0:
            // Mode 0 shows the link with three choices, all answered by one listener in mode 2.
            DialogClickListener share = new DialogClickListener(activity, link, 2);
            final k_2 builder = new k_2(activity);
            builder.h(link);
            builder.k("Visit Link", share);
            builder.j("Share Link", share);
            // neutral "Cancel" button
            final AlertParams params = (AlertParams) builder.b;
            params.neutralButtonText = "Cancel";
            params.neutralButtonListener = share;
            builder.n();
            break;
        default:
            // Hides loading, then hands the string to setStates. quote() escapes quotes and
            // backslashes so the value stays a single JavaScript string literal; '%' is written as
            // an escape so that the javascript: URL's decoding cannot alter it.
            activity.webView.loadUrl("javascript:showLoading(false);");
            activity.webView.loadUrl("javascript:setStates(" + JSONObject.quote(link).replace("%", "\\u0025") + ");");
            break;
    }
}
}
