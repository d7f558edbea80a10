/*
 * Builds a form POST request whose body depends on mode, filling the map from three strings given
 * by the caller and from session values held by the WebviewActivity and the MyApplication
 * instance. The constructor only stores the inputs. getParams overrides the base request's hook
 * and builds a new map on every call, so session fields are read when it runs, not when the
 * request was created.
 */
package app.webview;

import com.selteza.sciapp.MyApplication;
import com.selteza.sciapp.WebviewActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The three free-form values mean different things per mode, and getParams sends them under different POST
 * keys.
 */
public final class FormRequest extends request.BaseRequest {
    /**
     * 0 selects copy lookup fields plus token, 1 selects mobile login fields, and any other value
     * selects the day-based listing fields.
     */
    public final int mode;
    public final WebviewActivity activity;
    public final String firstValue;
    public final String secondValue;
    public final String thirdValue;

    public FormRequest(WebviewActivity activity, String url, net.ResponseListener listener, net.ErrorListener errorListener, String firstValue, String secondValue, String thirdValue, int mode) {
        super(url, listener, errorListener);
        this.mode = mode;
        this.activity = activity;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }

    // Builds the POST parameters for the selected request mode
    @Override
    public final Map getParams() {
        switch (mode) {
            case 0: {
                HashMap hashMap = new HashMap();
                hashMap.put("copy_type", firstValue);
                hashMap.put("copy_number", secondValue);
                hashMap.put("copy_year", thirdValue);
                // activity.userUid is read at this point, so if the session token changes between
                // construction and sending, the newer token is sent.
                hashMap.put("token", activity.userUid);
                return hashMap;
            }
            case 1: {
                HashMap hashMap = new HashMap();
                hashMap.put("mobile", firstValue);
                hashMap.put("mvalidatekey", secondValue);
                hashMap.put("logintype", thirdValue);
                return hashMap;
            }
            default: {
                HashMap hashMap = new HashMap();
                hashMap.put("mobile", firstValue);
                hashMap.put("selected_day", secondValue);
                if (((MyApplication) activity.getApplication()).mainUserType != null && thirdValue.equals("0") && !((MyApplication) activity.getApplication()).mainUserType.equals("17") && !((MyApplication) activity.getApplication()).mainUserType.equals("51")) {
                    ((MyApplication) activity.getApplication()).mainUserType.equals("50");
                }
                // publicLogin picks where the identity comes from: the app-wide fields
                // (ResponseHandler2 kind 20 sets them, with main user type "3") or the activity's
                // own daCode, mainUserType and sectionCode. All three keys always come from the
                // same source.
                if (((MyApplication) activity.getApplication()).publicLogin) {
                    hashMap.put("usercode", ((MyApplication) activity.getApplication()).userCode);
                    hashMap.put("main_usertype", ((MyApplication) activity.getApplication()).mainUserType);
                    hashMap.put("section", ((MyApplication) activity.getApplication()).sectionCode);
                } else {
                    hashMap.put("usercode", activity.daCode);
                    hashMap.put("main_usertype", activity.mainUserType);
                    hashMap.put("section", activity.sectionCode);
                }
                // userType must be non-null or equals throws. Both "court-master" and "cji" add
                // court_master=1. Any other type sends no court_master key at all, rather than a
                // "0".
                if (activity.userType.equals("court-master")) {
                    hashMap.put("court_master", "1");
                }
                if (activity.userType.equals("cji")) {
                    hashMap.put("court_master", "1");
                }
                return hashMap;
            }
        }
    }
}
