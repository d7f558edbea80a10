/*
 * Small static steps that request code chains together. One shows the page's loading state and
 * returns an empty builder for a URL, several append pieces to that builder and either return it
 * as a string or load it into a WebView, and send queues the request. The StringBuilder passed
 * between them is the only thing carried from one step to the next.
 */
package app.webview;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.webkit.WebView;

import com.selteza.sciapp.WebviewActivity;

import net.HttpQueue;

import request.BaseRequest;

/** Static helpers shared by the requests and the pages. */
public final class RequestHelper {
    private RequestHelper() {
    }

    /** Shows the page's loading state of this kind, and starts a URL. */
    public static StringBuilder startLoading(Activity activity, WebviewActivity webviewActivity, int kind) {
        // Only posts the ShowLoadingTask to the UI thread, so the loading state may appear after
        // this method has already returned the builder.
        activity.runOnUiThread(new ShowLoadingTask(webviewActivity, kind));
        return new StringBuilder();
    }

    public static void appendString(Context context, int resId, StringBuilder builder, String suffix) {
        builder.append(context.getString(resId));
        builder.append(suffix);
    }

    /** Sends the request; when it has finished, the queue's handler runs. */
    public static void send(HttpQueue queue, BaseRequest request, HttpQueue queue2, int kind) {
        queue.add(request);
        // The listener is added to queue2, not to queue; MainActivity passes the same queue for
        // both, so the DelegatingTask of that kind runs when that queue finishes.
        queue2.addFinishedListener(new DelegatingTask(queue2, kind));
    }

    public static Application appendGetApplication(StringBuilder builder, String first, String second, Activity activity) {
        builder.append(first);
        builder.append(second);
        return activity.getApplication();
    }

    public static String appendToString(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static void loadJoined(String first, String second, String third, WebView webView) {
        webView.loadUrl(first + second + third);
    }

    public static void appendAndLoad(StringBuilder builder, String first, String second, WebView webView) {
        builder.append(first);
        builder.append(second);
        webView.loadUrl(builder.toString());
    }
}
