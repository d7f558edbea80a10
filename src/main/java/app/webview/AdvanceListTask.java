/*
 * Sends one JavaScript call to the owner's WebView. Mode 0 hides the loading indicator, and any
 * other mode shows the 'not available' dialog for the advance cause list.
 */
package app.webview;

public final class AdvanceListTask implements Runnable {
    public final int mode;
    public final ServerResponseHandler owner;

    public AdvanceListTask(final ServerResponseHandler owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                owner.activity.webView.loadUrl("javascript:showLoading(false);");
                break;
            default:
                owner.activity.webView.loadUrl("javascript:showDialog('Selected Advance Cause List is not available.');");
                break;
        }
    }
}
