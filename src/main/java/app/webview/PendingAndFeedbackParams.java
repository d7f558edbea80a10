/*
 * Builds form fields for either a pending-case query (requestType 0) or a feedback submission (any
 * other requestType). For queries, action decides which keys are added. The blocks run in sequence
 * against one map, so a later put for the same key replaces an earlier one. For feedback, the
 * generic constructor parameters are sent under feedback names: action as rating, usercode as
 * info_useful, plus profession, email and comments.
 */
package app.webview;

import com.selteza.sciapp.MyApplication;
import com.selteza.sciapp.WebviewActivity;

import net.ErrorListener;
import net.ResponseListener;
import request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

public final class PendingAndFeedbackParams extends BaseRequest {
    public final String profession;
    public final WebviewActivity activity;
    /**
     * Must be non-null. For pending_count it is a comma-separated string whose second and third
     * parts are sent.
     */
    public final String action;
    public final String usercode;
    public final String comments;
    /**
     * In a pending query this acts as a section override; when it is null, the activity's
     * sectionCode is sent instead.
     */
    public final String email;
    public final int requestType;

    @Override
    public final Map getParams() {
        switch (requestType) {
            case 0: {
                Map<String, String> paramsPenCnt = new HashMap();
                // usertype goes into every query map, whatever the action.
                paramsPenCnt.put("usertype", activity.userType);
                // These four actions share the identity, section, token and mobile keys. The user
                // code and main type come from MyApplication on a public login.
                if (action.equals("pending") || action.equals("pending_colorcode") ||
                        action.contains("pending_count") || action.equals("misc")) {
                    if (((MyApplication) activity.getApplication()).publicLogin) {
                        paramsPenCnt.put("usercode", ((MyApplication) activity.getApplication()).userCode);
                        paramsPenCnt.put("main_usertype", ((MyApplication) activity.getApplication()).mainUserType);
                    } else {
                        paramsPenCnt.put("usercode", usercode);
                        paramsPenCnt.put("main_usertype", profession);
                    }
                    if (email == null) {
                        paramsPenCnt.put("section", activity.sectionCode);
                    } else {
                        paramsPenCnt.put("section", email);
                    }

                    paramsPenCnt.put("token", activity.loginTokenId);
                    paramsPenCnt.put("mobile", activity.mobile);
                }

                if (action.equals("pending_colorcode"))
                    paramsPenCnt.put("count", "1");


                if (action.contains("pending_count")) {
                    // For example, pending_count,red,2 splits into [pending_count, red, 2] and
                    // sends flag_color=red and next=2. Fewer than three parts throws
                    // ArrayIndexOutOfBoundsException.
                    String[] pData = action.split(",");

                    paramsPenCnt.put("flag_color", pData[1]);
                    paramsPenCnt.put("next", pData[2]);

                }
                // comments carries the selected day here, and both court masters and CJI users add
                // court_master=1.
                if (action.equals("misc")) {
                    paramsPenCnt.put("selected_day", comments);
                    if (activity.userType.equals("court-master")) {
                        paramsPenCnt.put("court_master", "1");
                    }
                    if (activity.userType.equals("cji")) {
                        paramsPenCnt.put("court_master", "1");
                    }
                }
                // reg_mobile is the user's own mobile, while mobile is activeMobile.
                if (action.equals("reg")) {
                    paramsPenCnt.put("usercode", usercode);
                    paramsPenCnt.put("main_usertype", "3");
                    paramsPenCnt.put("token", activity.loginTokenId);
                    paramsPenCnt.put("reg_mobile", activity.mobile);
                    paramsPenCnt.put("mobile", activity.activeMobile);
                    paramsPenCnt.put("usertype", activity.userType);
                }
                if (action.equals("sec")) {
                    paramsPenCnt.put("usercode", usercode);
                    paramsPenCnt.put("main_usertype", "0");
                    paramsPenCnt.put("token", activity.loginTokenId);
                    paramsPenCnt.put("mobile", activity.activeMobile);
                    // The sec section always comes from MyApplication, even without a public
                    // login.
                    paramsPenCnt.put("section", ((MyApplication) activity.getApplication()).sectionCode);
                }
                return paramsPenCnt;

            }
            default: {
                Map<String, String> paramsFeed = new HashMap();
                // Feedback sends userUid as token, not loginTokenId, and always tags the platform
                // as android.
                paramsFeed.put("token", activity.userUid);
                paramsFeed.put("rating", action);
                paramsFeed.put("info_useful", usercode);
                paramsFeed.put("profession", profession);
                paramsFeed.put("email", email);
                paramsFeed.put("comments", comments);
                paramsFeed.put("platform", "android");
                return paramsFeed;
            }
        }
    }

    public PendingAndFeedbackParams(WebviewActivity activity, String url, ResponseListener responseListener,
                                    ErrorListener errorListener, String action, String usercode, String profession, String email, String comments, int requestType) {
        // url and both listeners go to BaseRequest; the other arguments are only stored for
        // getParams.
        super(url, responseListener, errorListener);
        this.requestType = requestType;
        this.activity = activity;
        this.action = action;
        this.usercode = usercode;
        this.profession = profession;
        this.email = email;
        this.comments = comments;
    }

}
