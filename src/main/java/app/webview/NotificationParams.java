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
 * activity is cast to MainActivity on every use, so it must be constructed with one or getParams() throws
 * ClassCastException.
 */
public final class NotificationParams extends BaseRequest {
    public final BaseActivity activity;
    public final int requestType;

    @Override
    public final Map getParams() {
        String str;
        String str2;
        switch (requestType) {
            case 0:
                Map<String, String> paramsNoti = new HashMap();
                // publicLogin picks cl_en_no, main_usertype and section from the application
                // object. mobile and token always come from the activity.
                if (((MyApplication) ((MainActivity) activity).getApplication()).publicLogin) {
                     str = ((MyApplication) ((MainActivity) activity).getApplication()).userCode;
                     str2 = ((MyApplication) ((MainActivity) activity).getApplication()).mainUserType;
                } else {
                     str = ((MainActivity)activity).daCode;
                     str2 = ((MainActivity)activity).mainUserType;
                }
                paramsNoti.put("cl_en_no", str);
                paramsNoti.put("main_usertype", str2);

                if (((MyApplication) ((MainActivity) activity).getApplication()).publicLogin) {
                     str = ((MyApplication) ((MainActivity) activity).getApplication()).sectionCode;
                } else {
                     str = ((MainActivity)activity).sectionCode;
                }
                paramsNoti.put("section", str);
                paramsNoti.put("mobile", ((MainActivity)activity).mobile);
                paramsNoti.put("token", ((MainActivity)activity).loginTokenId);
                // Always sent as 1 for this request type.
                paramsNoti.put("notification", "1");
                return paramsNoti;
            // Any other requestType sends no parameters.
            default:
                return new HashMap();

        }
    }

    public NotificationParams(BaseActivity mainActivity, String str, ResponseListener responseListener, ErrorListener errorListener,int rType) {
        super(str, responseListener, errorListener);
        this.requestType = rType;
        this.activity = mainActivity;
    }

}
