package androidx.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.webkit.WebView;

import app.webview.DelegatingTask;
import app.webview.ShowLoadingTask;

import com.selteza.sciapp.WebviewActivity;

import net.HttpQueue;

import request.BaseRequest;

/** Static helpers shared by the requests and the pages. */
public final class h_2 {
    private h_2() {
    }

    /** Shows the page's loading state of this kind, and starts a URL. */
    public static StringBuilder h(Activity activity, WebviewActivity webviewActivity, int kind) {
        activity.runOnUiThread(new ShowLoadingTask(webviewActivity, kind));
        return new StringBuilder();
    }

    public static void j(Context context, int resId, StringBuilder builder, String suffix) {
        builder.append(context.getString(resId));
        builder.append(suffix);
    }

    /** Sends the request; when it has finished, the queue's handler runs. */
    public static void k(HttpQueue queue, BaseRequest request, HttpQueue queue2, int kind) {
        queue.add(request);
        queue2.addFinishedListener(new DelegatingTask(queue2, kind));
    }

    public static Application e(StringBuilder builder, String first, String second, Activity activity) {
        builder.append(first);
        builder.append(second);
        return activity.getApplication();
    }

    public static String g(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static void m(String first, String second, String third, WebView webView) {
        webView.loadUrl(first + second + third);
    }

    public static void n(StringBuilder builder, String first, String second, WebView webView) {
        builder.append(first);
        builder.append(second);
        webView.loadUrl(builder.toString());
    }
}
