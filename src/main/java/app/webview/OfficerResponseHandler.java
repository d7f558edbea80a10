/*
 * Consumes the response to an officer's pending-case request and pushes it into the WebView by
 * calling page JavaScript functions. pendingType picks the target function, and showFlag gates
 * most of them. Pending and pending_count replies can also trigger WebviewActivity.fetchUnassigned
 * for user type 14. Each payload passes through jsLiteral before being placed inside a
 * single-quoted JavaScript string.
 */
package app.webview;

import android.util.Log;

import com.selteza.sciapp.MyApplication;
import com.selteza.sciapp.WebviewActivity;

import net.ResponseListener;

public final class OfficerResponseHandler implements ResponseListener {
    public final WebviewActivity activity;
    public final boolean showFlag;
    /**
     * Compared with equals, so it must be non-null. pending_count is matched with contains, so
     * values carrying extra comma-separated parts still reach that branch.
     */
    public final String pendingType;
    /**
     * When null, the activity's own sectionCode is used instead.
     */
    public final String sectionCode;
    public final String userCode;
    public final String usertype;

    public OfficerResponseHandler(WebviewActivity activity, String pendingType, boolean showFlag, String usertype, String userCode, String sectionCode) {
        this.activity = activity;
        this.pendingType = pendingType;
        this.showFlag = showFlag;
        this.usertype = usertype;
        this.userCode = userCode;
        this.sectionCode = sectionCode;
    }

    /**
     * Keeps letters, digits, space and the characters , : { } [ ] _ - . as they are, and writes
     * every other char as a four-hex-digit backslash-u escape, so a quote or backslash in the data
     * cannot end the quoted JavaScript argument. For example, an apostrophe (0x27) gives h = "27",
     * gets two zeros of padding, and becomes backslash-u0027. A char is at most 0xFFFF, so h never
     * exceeds four digits.
     */
    private static String jsLiteral(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == ' ' || c == ',' || c == ':' || c == '{' || c == '}'
                    || c == '[' || c == ']' || c == '_' || c == '-' || c == '.') {
                sb.append(c);
            } else {
                String h = Integer.toHexString(c);
                sb.append("\\u");
                for (int k = h.length(); k < 4; k++) {
                    sb.append('0');
                }
                sb.append(h);
            }
        }
        return sb.toString();
    }

    @Override
    public final void onResponse(String json) {
        Log.e("OfficerOfficialJson: ", json);
        // Tabs are stripped before any check or escaping.
        String json2 = json.replace("\t", "");
        // Posted before branching, so loading task 24 runs for every pendingType, including the
        // session-timeout case.
        activity.runOnUiThread(new HideLoadingTask(24, this));
        // A body containing Permission deny leads to the session-timeout screen, and no page
        // function is called.
        if (json2.contains("Permission deny")) {
            activity.showSessionTimeout();
        } else if (pendingType.equals("pending") || this.pendingType.equals("pending_colorcode")) {
            // With showFlag set, only the totals function runs and the method returns, so setData
            // and the unassigned fetch are skipped.
            if (this.showFlag) {
                if (pendingType.equals("pending_colorcode")) {
                    activity.webView.loadUrl("javascript:setTotalCasesColorcode('" + jsLiteral(json2) + "');");
                } else {
                    activity.webView.loadUrl("javascript:setTotalCases('" + jsLiteral(json2) + "');");
                }
                return;
            }
            activity.webView.loadUrl("javascript:setData('" + jsLiteral(json2) + "');");
            String usertype;
            String cl_en_no;
            String section_cd;
            // Public logins take the user type and code from MyApplication; otherwise the values
            // passed to the constructor are used.
            if (((MyApplication) activity.getApplication()).publicLogin) {
                 usertype = ((MyApplication) activity.getApplication()).mainUserType;
                  cl_en_no = ((MyApplication) activity.getApplication()).userCode;
            } else {
                 usertype = this.usertype;
                  cl_en_no = this.userCode;
            }
            if (this.sectionCode == null) {
                section_cd = this.activity.sectionCode;
            } else {
                section_cd = this.sectionCode;
            }
            // usertype must be non-null here. The fetch is skipped once the activity reports
            // hasPendingResult.
            if (usertype.equals("14") && !activity.hasPendingResult) {
                WebviewActivity.fetchUnassigned(activity, cl_en_no, usertype, section_cd, activity.mobile);
            }
        } else if (this.pendingType.contains("pending_count")) {

            activity.webView.loadUrl("javascript:setDataColorCode('" + jsLiteral(json2) + "');");
            String usertype;
            String cl_en_no;
            String section_cd;
            if (((MyApplication) activity.getApplication()).publicLogin) {
                 usertype = ((MyApplication) activity.getApplication()).mainUserType;
                  cl_en_no = ((MyApplication) activity.getApplication()).userCode;
            } else {
                 usertype = this.usertype;
                  cl_en_no = this.userCode;
            }
            if (this.sectionCode == null) {
                 section_cd = this.activity.sectionCode;
            } else {
                 section_cd = this.sectionCode;
            }
            // Unlike the pending branch, this one fetches without checking hasPendingResult.
            if (usertype.equals("14"))
                WebviewActivity.fetchUnassigned(activity, cl_en_no, usertype, section_cd, activity.mobile);
            // Writes the resolved user type into the page's #usertype field after the colour-code
            // data has been set.
            activity.webView.loadUrl("javascript:$('#usertype').val('" + jsLiteral(usertype) + "')");

        } else if (this.pendingType.equals("misc")) {
            // misc, reg and sec replies reach the page only when showFlag is set. Any other
            // pendingType does nothing beyond logging and hiding the loader.
            if (this.showFlag) {
                activity.webView.loadUrl("javascript:setMADetails('" + jsLiteral(json2) + "');");
            }
        } else if (this.pendingType.equals("reg")) {
            if (this.showFlag) {
                activity.webView.loadUrl("javascript:setTotalCasesReg('" + jsLiteral(json2) + "');");
            }
        } else if (this.pendingType.equals("sec") && this.showFlag) {
            activity.webView.loadUrl("javascript:setTotalCasesSec('" + jsLiteral(json2) + "');");
        }
    }
}
