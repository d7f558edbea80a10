/*
 * Runs one JavaScript call in the activity's WebView. Mode 7 uses jQuery to set the text of spans
 * inside .bar_total elements to 'Counting..'. Every other mode, including values outside 0 to 28,
 * calls showLoading(true), so the only mode that matters is 7 versus not 7.
 */
package app.webview;

import com.selteza.sciapp.WebviewActivity;

/**
 * Android requires WebView calls on the thread that owns the view, normally the UI thread, so
 * instances are meant to run there, for example through runOnUiThread.
 */
public final class ShowLoadingTask implements Runnable {
    /**
     * Selects the script; checked case by case, 7 is the only value whose script differs.
     */
    public final int mode;
    /**
     * Its webView must be set before run(), which calls it directly.
     */
    public final WebviewActivity activity;

    /**
     * Keeps only references; nothing reaches the WebView until run() executes.
     */
    public ShowLoadingTask(final WebviewActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            // Cases 0 to 6 and 8 to 28 all send the same showLoading(true) call as the default.
            case 0: {
                activity.webView.loadUrl("javascript:showLoading(true);");
                break;
            }

            case 1: {
                activity.webView.loadUrl("javascript:showLoading(true);");
                break;
            }

            case 2: {
                activity.webView.loadUrl("javascript:showLoading(true);");
                break;
            }

            case 3: {
                activity.webView.loadUrl("javascript:showLoading(true);");
                break;
            }

            case 4: {
                activity.webView.loadUrl("javascript:showLoading(true);");
                break;
            }

            case 5: {
                activity.webView.loadUrl("javascript:showLoading(true);");
                break;
            }

            case 6: {
                activity.webView.loadUrl("javascript:showLoading(true);");
                break;
            }

            case 7: {
                // Mode 7 does not show the loader. It needs jQuery ($) and a .bar_total element in
                // the loaded page; if either is absent, the script fails inside the page without a
                // Java exception.
                activity.webView.loadUrl("javascript:$('.bar_total span').text('Counting..');");
                break;
            }

            case 8: {
                activity.webView.loadUrl("javascript:showLoading(true);");
                break;
            }

            case 9: {
                activity.webView.loadUrl("javascript:showLoading(true);");
                break;
            }

            case 10: {
                activity.webView.loadUrl("javascript:showLoading(true);");
                break;
            }

            case 11: {
                activity.webView.loadUrl("javascript:showLoading(true);");
                break;
            }

            case 12: {
                activity.webView.loadUrl("javascript:showLoading(true);");
                break;
            }

            case 13: {
                activity.webView.loadUrl("javascript:showLoading(true);");
                break;
            }

            case 14: {
                activity.webView.loadUrl("javascript:showLoading(true);");
                break;
            }

            case 15: {
                activity.webView.loadUrl("javascript:showLoading(true);");
                break;
            }

            case 16: {
                activity.webView.loadUrl("javascript:showLoading(true);");
                break;
            }

            case 17: {
                activity.webView.loadUrl("javascript:showLoading(true);");
                break;
            }

            case 18: {
                activity.webView.loadUrl("javascript:showLoading(true);");
                break;
            }

            case 19: {
                activity.webView.loadUrl("javascript:showLoading(true);");
                break;
            }

            case 20: {
                activity.webView.loadUrl("javascript:showLoading(true);");
                break;
            }

            case 21: {
                activity.webView.loadUrl("javascript:showLoading(true);");
                break;
            }

            case 22: {
                activity.webView.loadUrl("javascript:showLoading(true);");
                break;
            }

            case 23: {
                activity.webView.loadUrl("javascript:showLoading(true);");
                break;
            }

            case 24: {
                activity.webView.loadUrl("javascript:showLoading(true);");
                break;
            }

            case 25: {
                activity.webView.loadUrl("javascript:showLoading(true);");
                break;
            }

            case 26: {
                activity.webView.loadUrl("javascript:showLoading(true);");
                break;
            }

            case 27: {
                activity.webView.loadUrl("javascript:showLoading(true);");
                break;
            }

            case 28: {
                activity.webView.loadUrl("javascript:showLoading(true);");
                break;
            }

            // Negative modes and modes above 28 land here and still show the loader.
            default:
                activity.webView.loadUrl("javascript:showLoading(true);");
                break;
        }
    }
}
