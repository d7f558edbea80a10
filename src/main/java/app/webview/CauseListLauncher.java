/*
 * Opens a cause list for the court chosen in the page. The "regular" type builds a URL on the
 * configured host, carrying the user's token and the courtno, stagecn, msb and from_date_cn
 * values, and opens it in a new WebviewActivity. Every other type is fetched through
 * WebviewActivity.fetchCauseList with the label and court number.
 */
package app.webview;

import android.content.Intent;

import com.selteza.sciapp.R;
import com.selteza.sciapp.WebviewActivity;

public final class CauseListLauncher implements Runnable {
    public final WebviewJsBridge owner;
    public final String type;
    public final String courtNo;
    public final String stageCn;
    public final String msb;
    public final String fromDate;
    public final String label;

    /**
     * fromDate, stageCn and msb are used only for "regular", and label only for the other types.
     */
    public CauseListLauncher(final WebviewJsBridge owner, final String type, final String courtNo, final String stageCn,
                             final String msb, final String fromDate, final String label) {
        this.owner = owner;
        this.type = type;
        this.courtNo = courtNo;
        this.stageCn = stageCn;
        this.msb = msb;
        this.fromDate = fromDate;
        this.label = label;
    }

    @Override
    public final void run() {
        // The match is exact and case-sensitive, so "Regular" takes the else path; type must not
        // be null.
        if (type.equals("regular")) {
            Intent go_weblink = new Intent(owner.activity, WebviewActivity.class);
            String link = owner.activity.getString(R.string.host) + "?pageid=030002&token=" + owner.activity.userUid + "&courtno=" + courtNo + "&stagecn=" +
                    stageCn + "&msb=" + msb + "&from_date_cn=" + fromDate;
            // The new screen reuses the current screen's title.
            go_weblink.putExtra("title", owner.activity.title);
            go_weblink.putExtra("page", link);
            go_weblink.putExtra("type", "url");
            owner.activity.startActivity(go_weblink);
        } else {
            // anything other than "advance" is fetched as the all-courts list
            WebviewActivity activity;
            String btn = "all";
            if (type.equals("advance")) {
                btn = type;
                activity = this.owner.activity;
            } else {
                activity = this.owner.activity;
            }
            WebviewActivity.fetchCauseList(activity, label, btn, courtNo);
        }
    }
}
