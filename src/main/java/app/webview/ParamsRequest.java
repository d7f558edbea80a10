/*
 * Builds the form parameters for a web-view request from values held on the WebviewActivity and on
 * the application object, with the kind number fixed at construction choosing which set to send.
 * Values are read when getParams runs, not when the request is built, so changes made to the
 * activity's fields in between are the ones sent.
 */
package app.webview;

import com.selteza.sciapp.WebviewActivity;

import java.util.Map;

// Request whose POST parameters depend on kind.
public final class ParamsRequest extends request.BaseRequest {
    public final int kind;
    public final WebviewActivity activity;

    public ParamsRequest(WebviewActivity activity, String url, net.ResponseListener responseListener, net.ErrorListener errorListener, int kind) {
        super(url, responseListener, errorListener);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Map getParams() {
        // Kinds 3 to 20, 23 and 25 to 27 send an empty map, while kind 0, negative kinds and
        // anything above 27 reach default and get null rather than an empty map.
        switch (this.kind) {
            case 1:
                java.util.HashMap hashMap = new java.util.HashMap();
                // When the application's publicLogin flag is set, the three identity fields come
                // from the application object; otherwise they come from the activity. The mobile,
                // token and notification keys are added in both branches.
                if (((com.selteza.sciapp.MyApplication) activity.getApplication()).publicLogin) {
                    hashMap.put("cl_en_no", ((com.selteza.sciapp.MyApplication) activity.getApplication()).userCode);
                    hashMap.put("main_usertype", ((com.selteza.sciapp.MyApplication) activity.getApplication()).mainUserType);
                    hashMap.put("section", ((com.selteza.sciapp.MyApplication) activity.getApplication()).sectionCode);
                } else {
                    hashMap.put("cl_en_no", activity.daCode);
                    hashMap.put("main_usertype", activity.mainUserType);
                    hashMap.put("section", activity.sectionCode);
                }
                hashMap.put("mobile", activity.mobile);
                hashMap.put("token", activity.loginTokenId);
                hashMap.put("notification", "1");
                return hashMap;
            case 2:
                java.util.HashMap hashMap2 = new java.util.HashMap();
                hashMap2.put("aor", activity.aorCode);
                hashMap2.put("mobile", activity.mobile);
                hashMap2.put("token", activity.loginTokenId);
                return hashMap2;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 23:
            case 25:
            case 26:
            case 27:
                return new java.util.HashMap();
            case 21:
                java.util.HashMap hashMap3 = new java.util.HashMap();
                // The from-date is a fixed literal, and the activity's aorCode goes under
                // cl_en_no, the same key that kind 1 fills with a user code.
                hashMap3.put("LN_from_date", "01-10-2018");
                hashMap3.put("cl_en_no", activity.aorCode);
                return hashMap3;
            case 22:
                java.util.HashMap hashMap4 = new java.util.HashMap();
                // Here the token key carries userUid, not the loginTokenId that kinds 1 and 2
                // send.
                hashMap4.put("token", activity.userUid);
                hashMap4.put("state", "1");
                return hashMap4;
            case 24:
                java.util.HashMap hashMap5 = new java.util.HashMap();
                hashMap5.put("aor_code", activity.aorCode);
                return hashMap5;
            default:
                return null;
        }
    }
}
