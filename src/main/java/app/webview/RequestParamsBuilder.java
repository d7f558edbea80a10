/*
 * Builds the form parameters for a BaseRequest sent from WebviewActivity. requestKind decides
 * which parameter name each of the four constructor strings fills, so the fields are used by
 * position, not by their names. For kind 1, section carries reg_mobile and userCode carries
 * mobile; for kind 2, userType carries the password. Token values come from webActivity when
 * getParams is called, not at construction.
 */
package app.webview;

import com.selteza.sciapp.WebviewActivity;

import java.util.HashMap;
import java.util.Map;

import net.ErrorListener;
import net.ResponseListener;
import request.BaseRequest;

public final class RequestParamsBuilder extends BaseRequest {
    public final int requestKind;
    public final WebviewActivity webActivity;
    public final String section;
    public final String userCode;
    public final String userType;
    public final String mobile;

    public RequestParamsBuilder(WebviewActivity webActivity, String endpoint, ResponseListener listener,
                         ErrorListener errorListener, String section, String userCode,
                         String userType, String mobile, int requestKind) {
        super(endpoint, listener, errorListener);
        this.requestKind = requestKind;
        this.webActivity = webActivity;
        this.section = section;
        this.userCode = userCode;
        this.userType = userType;
        this.mobile = mobile;
    }

    @Override
    public final Map getParams() {
        HashMap params;
        switch (requestKind) {
            case 0:
                params = new HashMap<>();
                params.put("section", section);
                params.put("usercode", userCode);
                params.put("main_usertype", userType);
                params.put("mobile", mobile);
                // Read when the parameters are built, so a token updated after construction is the
                // one sent.
                params.put("token", webActivity.loginTokenId);
                return params;
            case 1:
                params = new HashMap<>();
                params.put("reg_mobile", section);
                params.put("mobile", userCode);
                params.put("usercode", userType);
                params.put("main_usertype", mobile);
                params.put("token", webActivity.login_token_id_old);
                params.put("usertype", webActivity.userType);
                return params;
            case 2:
                params = new HashMap<>();
                // These six section values are sent under logintype, and any other value under
                // aor. Example: "court-master" gives logintype=court-master, while "abc" gives
                // aor=abc.
                boolean official = section.equals("officer-official") || section.equals("court-master") || section.equals("media-person") || section.equals("high-court") || section.equals("ministry-department") || section.equals("state-department");

                params.put(official ? "logintype" : "aor", section);
                params.put("mobile", userCode);
                params.put("pass", userType);
                params.put("otp_salt", mobile);
                return params;
            case 3:
                params = new HashMap<>();
                // With section "validate" only mobile is sent; any other value also adds the
                // password and salt.
                boolean validate = section.equals("validate");
                params.put("mobile", userCode);
                if (!validate) {
                    params.put("pass", userType);
                    params.put("otp_salt", mobile);
                }
                return params;
            default:
                params = new HashMap<>();
                params.put("emp", userCode);
                // A null section drops pass, otp_salt and mobile; emp and token are sent in every
                // case.
                if (section != null) {
                    params.put("pass", userType);
                    params.put("otp_salt", section);
                    params.put("mobile", mobile);
                }
                params.put("token", webActivity.userUid);
                return params;
        }
    }
}
