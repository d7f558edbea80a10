/*
 * Reacts when a page finishes loading in one of two screens, casting the activity according to
 * kind. For the WebviewActivity screen it pushes values into the page through javascript: URLs,
 * with each argument passed through JSONObject.quote so that it arrives as a quoted JavaScript
 * string literal. It then starts at most one data fetch, chosen by the page's file name.
 */
package app.webview;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selteza.sciapp.LatestInfoActivity;
import com.selteza.sciapp.WebviewActivity;

import org.json.JSONObject;

/**
 * The pages' client. Kind 2 serves WebviewActivity: on a finished page it hides the progress bar,
 * shows the title, hands the page its data and starts the fetch that page needs. Any other kind
 * serves LatestInfoActivity.
 */
public final class AppWebViewClient extends WebViewClient {
    /** The display board reloads itself this often. */
    public static final int DISPLAY_BOARD_REFRESH_MS = 60000;

    public final Activity activity;
    /**
     * Must be 2 only when activity is a WebviewActivity; any other value requires a
     * LatestInfoActivity, or the cast in onPageFinished throws ClassCastException.
     */
    public final int kind;

    public AppWebViewClient(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // On this path the title comes from the loaded document itself, while kind 2 shows the
        // title field the screen already holds.
        if (kind != 2) {
            LatestInfoActivity info = (LatestInfoActivity) activity;
            info.progressBar.setVisibility(View.GONE);
            info.titleView.setText(view.getTitle());
            return;
        }
        WebviewActivity wa = (WebviewActivity) activity;
        wa.progressbar.setVisibility(View.GONE);
        wa.titleTV.setText(wa.title);
        // Only partytype_val is checked; a null partytype_lbl still goes through quote, which
        // turns null into an empty quoted string.
        if (wa.partytype_val != null) {
            view.loadUrl("javascript:setPartyType(" + JSONObject.quote(wa.partytype_lbl) + "," + JSONObject.quote(wa.partytype_val) + ");");
        }
        // Page names are matched only when type is "page"; otherwise page is the empty string,
        // which matches none of the names or the prefix below, so no session key is sent and no
        // fetch starts.
        String page = "page".equals(wa.type) ? wa.page : "";
        // An explicit json payload takes priority; only when there is none do the two result pages
        // receive the cached session key through the same setData function.
        if (wa.json != null) {
            view.loadUrl("javascript:setData(" + JSONObject.quote(wa.json) + ");");
        } else if (page.equals("allcases_result_aor.html") || page.equals("dailyorder_result.html")) {
            view.loadUrl("javascript:setData(" + JSONObject.quote(WebviewActivity.cachedSessionKey) + ");");
        }
        if ("Advance Cause List".equals(wa.title)) {
            // A NoticeDialogRunnable of kind 0 falls to its default branch, which shows the
            // advance-list notice built on this client.
            wa.runOnUiThread(new NoticeDialogRunnable(0, this));
        }
        if (page.equals("registration_public.html")) {
            WebviewActivity.fetchStateList(wa);
        } else if (page.equals("circulars.html")) {
            WebviewActivity.fetchCaseStatusList(wa);
        } else if (page.equals("summary.html")) {
            WebviewActivity.fetchSummary(wa);
        } else if (page.equals("displayboard.html")) {
            WebviewActivity.fetchDisplayBoard(wa);
            // The first fetch happens now, and a UiUpdateRunnable of kind 30 is posted on the
            // screen's handler to run 60000 ms later.
            wa.handler.postDelayed(new UiUpdateRunnable(30, this), DISPLAY_BOARD_REFRESH_MS);
        } else if (page.equals("cla_mycases.html")) {
            WebviewActivity.fetchMinistries(wa);
        } else if (page.equals("cla_details.html")) {
            WebviewActivity.fetchMadvDetails(wa);
        } else if (page.equals("escr.html")) {
            WebviewActivity.fetchEscr(wa);
        } else if (page.equals("noti_causelist.html")) {
            WebviewActivity.fetchNotiCauseList(wa);
        } else if (page.startsWith("casesifollow")) {
            // casesifollow pages are matched by prefix, so every page whose name starts that way
            // gets the listing dates.
            wa.sendListingDates();
        } else if (page.equals("coram.html")) {
            WebviewActivity.fetchListByType(wa, "coram");
        } else if (page.equals("dailyorders.html") || page.equals("judgments.html")) {
            WebviewActivity.fetchListByType(wa, "caseList");
        }
    }
}
