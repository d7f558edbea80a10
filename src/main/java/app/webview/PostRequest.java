/*
 * Builds form parameters for a POST sent through BaseRequest. User and session values are read
 * from the WebviewActivity each time getParams is called, not captured at construction. The
 * constructor passes the URL and listeners to BaseRequest and keeps the search fields. The
 * requestType string and the mode then decide which fields become which form keys. The same
 * constructor argument can therefore mean different things depending on the branch taken.
 */
package app.webview;

import android.util.Log;

import com.selteza.sciapp.MyApplication;
import com.selteza.sciapp.WebviewActivity;

import net.ResponseListener;
import request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * POST request whose getParams() returns the form fields. Mode 0 uses keys specific to requestType; any
 * other mode sends mobile plus diary or case-number keys.
 */
public final class PostRequest extends BaseRequest
{

    /**
     * 0 selects the key set chosen by requestType; any other value selects the set built around
     * mobile.
     */
    public final int mode; 
    public final WebviewActivity activity;
    public final String requestType;
    public final String caseType;
    public final String caseNumber;
    public final String caseYear;
    /**
     * Holds the "pre" or "next" paging direction for aor and officer-official. It is sent as the
     * diary number for diarynumber in mode 0, and as the cy value for casenumber in other modes.
     */
    public final String direction;
    public final String selectedDay;

    public PostRequest(WebviewActivity activity, String baseUrl, ResponseListener responseListener, ResponseHandler3 networkError,
                       String requestType, String caseType, String caseNumber, String caseYear, String direction, String selectedDay, int mode) {
        super(baseUrl, responseListener, networkError);
        this.mode = mode;
        this.activity = activity;
        this.requestType = requestType;
        this.caseType = caseType;
        this.caseNumber = caseNumber;
        this.caseYear = caseYear;
        this.direction = direction;
        this.selectedDay = selectedDay;
    }

    @Override
    public final Map getParams() {
        // A new HashMap is built on every call, so changes made to the activity's fields between
        // calls show up in later results.
        switch (mode){
            case 0:
                Map<String, String> params = new HashMap<>();
                // requestType is dereferenced directly, so a null type throws
                // NullPointerException; a type matching no branch returns an empty map.
                if(requestType.equals("casenumber")) {
                    params.put("CTcase_type", caseType);
                    params.put("CTNumber", caseNumber);
                    params.put("CTyear", caseYear);
                    params.put("token", activity.userUid);
                }else if(requestType.equals("diarynumber")) {
                    params.put("ORDNNumber", direction);
                    params.put("ORDNyear", caseYear);
                    params.put("token", activity.userUid);
                } else if (requestType.equals("daywise")) {
                    params.put("selected_day", selectedDay);
                    params.put("token", activity.userUid);
                }else if (requestType.equals("aor")) {
                    params.put("aor_code", activity.aorCode);
                    params.put("mobile", activity.mobile);
                    params.put("token", activity.loginTokenId);
                    // Paging works as follows. With direction "pre" or "next", caseType is sent
                    // under that key; for example, direction "next" with caseType "40" sends
                    // next=40. A null direction sends pre=0, and any other string adds neither
                    // key.
                    if(direction!=null){
                        if(direction.equals("pre")) {
                            params.put("pre", caseType);
                        }else if(direction.equals("next")) {
                            params.put("next", caseType);
                        }
                    }else {
                        params.put("pre", "0");
                    }
                    Log.e("aor=", activity.aorCode + " " + caseType + " " + direction);
                }else if (requestType.equals("officer-official")) {
                    // Public-login users send the code and main user type stored on MyApplication;
                    // everyone else sends the activity's daCode and mainUserType.
                    if(((MyApplication)activity.getApplication()).publicLogin) {
                        params.put("aor_code", ((MyApplication) activity.getApplication()).userCode );
                        params.put("main_usertype", ((MyApplication) activity.getApplication()).mainUserType);
                    }else
                    {
                        params.put("aor_code", activity.daCode);
                        params.put("main_usertype", activity.mainUserType);
                    }
                    params.put("section", activity.sectionCode);
                    params.put("mobile", activity.mobile);
                    params.put("token", activity.loginTokenId);
                    params.put("usertype", "officer-official");
                    if(direction!=null){
                        if(direction.equals("pre")) {
                            params.put("pre", caseType);
                        }else if(direction.equals("next")) {
                            params.put("next", caseType);
                        }
                    }else {
                        params.put("pre", "0");
                    }
                    Log.e("aor=", activity.aorCode + " " + caseType + " " + direction);
                }

                return params;
            default:
                // Mobile is always sent. Only diarynumber and casenumber add more keys, so any
                // other type sends mobile alone.
                Map<String, String> Sparams = new HashMap<>();
                Sparams.put("mobile", activity.mobile);
                if(requestType.equals("diarynumber")) {
                    // Here caseType and caseNumber carry the diary number and year, not a case
                    // type and number.
                    Sparams.put("d_no", caseType);
                    Sparams.put("d_yr", caseNumber);
                }else if (requestType.equals("casenumber")){
                    // The casenumber keys come from the later constructor arguments: caseYear goes
                    // to cn, direction to cy and selectedDay to ct.
                    Sparams.put("cn", caseYear);
                    Sparams.put("cy", direction);
                    Sparams.put("ct", selectedDay);
                }
                return Sparams;
        }
    }
}
