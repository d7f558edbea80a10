package app.webview;

import androidx.fragment.app.k_2;

import com.selteza.sciapp.WebviewActivity;

import compat.AlertParams;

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
            // Hides loading, then hands the string to setStates. jsString() escapes quotes,
            // backslashes and '%' so the value stays a single JavaScript string literal.
            activity.webView.loadUrl("javascript:showLoading(false);");
            activity.webView.loadUrl("javascript:setStates('" + ScriptRunnable.jsString(link) + "');");
            break;
    }
}
}
