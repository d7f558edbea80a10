/*
 * Builds the form fields for a notification request. For requestType 0 it sends the user's code,
 * main user type and section, taken from MyApplication on a public login and from the MainActivity
 * otherwise, plus mobile, token and a notification flag of 1. Any other requestType yields an
 * empty map.
 */
package app.webview;

import com.selteza.sciapp.MainActivity;
import com.selteza.sciapp.MyApplication;

import base.BaseActivity;
import net.ErrorListener;
import net.ResponseListener;
import request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * activity is cast to MainActivity to read its fields, so it must be constructed with one or
 * getParams() throws ClassCastException.
 */
public final class NotificationParams extends BaseRequest {
    /**
     * Read on every getParams call. Mobile and token always come from the MainActivity, even on a
     * public login.
     */
    public final BaseActivity activity;
    public final int requestType;

    @Override
    public final Map getParams() {
        // code is reused: it first holds the value sent as cl_en_no, then the section sent as
        // section.
        String code;
        String userType;
        switch (requestType) {
            case 0:
                Map<String, String> paramsNoti = new HashMap();
                if (((MyApplication) activity.getApplication()).publicLogin) {
                     code = ((MyApplication) activity.getApplication()).userCode;
                     userType = ((MyApplication) activity.getApplication()).mainUserType;
                } else {
                     code = ((MainActivity)activity).daCode;
                     userType = ((MainActivity)activity).mainUserType;
                }
                paramsNoti.put("cl_en_no", code);
                paramsNoti.put("main_usertype", userType);

                if (((MyApplication) activity.getApplication()).publicLogin) {
                     code = ((MyApplication) activity.getApplication()).sectionCode;
                } else {
                     code = ((MainActivity)activity).sectionCode;
                }
                paramsNoti.put("section", code);
                paramsNoti.put("mobile", ((MainActivity)activity).mobile);
                paramsNoti.put("token", ((MainActivity)activity).loginTokenId);
                paramsNoti.put("notification", "1");
                return paramsNoti;
            default:
                return new HashMap();

        }
    }

    public NotificationParams(BaseActivity activity, String url, ResponseListener responseListener, ErrorListener errorListener,int requestType) {
        super(url, responseListener, errorListener);
        this.requestType = requestType;
        this.activity = activity;
    }

}
