/*
 * Builds the form fields for a family of WebView-driven requests, each picked by requestType, with
 * fromDate as the single caller-supplied value. Depending on the branch, fromDate is a date, the
 * sole value of one key, or, in case 4, a keyword that selects a sub-request. The rest of each map
 * is read from the WebviewActivity and, for public logins or department users, from MyApplication.
 * Each call builds a new HashMap, and nothing is kept between calls.
 */
package app.webview;

import android.util.Log;

import com.selteza.sciapp.MyApplication;
import com.selteza.sciapp.WebviewActivity;

import net.ErrorListener;
import net.ResponseListener;
import request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

public final class WebRequestParams extends BaseRequest {
    /**
     * Read on every getParams call for tokens, mobiles, codes, userType and designation; userType
     * and designation must be non-null in the branches that compare them.
     */
    public final WebviewActivity activity;
    /**
     * Only case 4 calls a method on this value, so only case 4 requires it to be non-null. The
     * other branches put it into the map as it is.
     */
    public final String fromDate;
    public final int requestType;

    @Override
    public final Map getParams() {
        switch (requestType) {
            // Cases 0 and 2 build identical maps. A null fromDate is sent as an empty
            // LN_from_date, and aorCode goes out as cl_en_no.
            case 0:
                Map<String, String> params = new HashMap();
                if (fromDate != null) {
                    params.put("LN_from_date",fromDate);
                    Log.e("LN_from_date",fromDate);
                } else {
                    params.put("LN_from_date","");
                }
                params.put("cl_en_no", activity.aorCode);
                params.put("mobile", activity.mobile);
                params.put("token", activity.loginTokenId);
                return params;
            // Case 1 chooses its keys by userType. Unlike cases 0 and 2, it leaves LN_from_date
            // out entirely when fromDate is null.
            case 1:
                Map<String, String> paramsFuture = new HashMap();
                // CJI, high-court and department users return early with userUid as token, so the
                // loginTokenId token at the end is added only for the remaining user types.
                if (activity.userType.equals("cji")) {
                    if (this.fromDate != null) {
                        paramsFuture.put("LN_from_date",
                                this.fromDate);
                    }
                    // For CJI users, jcode is aorCode, not judgeCode.
                    paramsFuture.put("jcode",
                            this.activity.aorCode);
                    paramsFuture.put("token",
                            this.activity.userUid);
                    return paramsFuture;
                } else if (activity.userType.equals("high-court")) {
                    if (this.fromDate != null) {
                        paramsFuture.put("LN_from_date",
                                this.fromDate);
                    }
                    // High-court users send aorCode as state_id, along with the fixed action
                    // get-causlist.
                    paramsFuture.put("state_id",
                            this.activity.aorCode);
                    paramsFuture.put("action",
                            "get-causlist");
                    paramsFuture.put("token",
                            this.activity.userUid);
                    return paramsFuture;
                } else if (activity.userType.equals("ministry-department") || activity.userType.equals("state-department")) {
                    if (this.fromDate != null) {
                        paramsFuture.put("LN_from_date",
                                this.fromDate);
                    }
                    // Department users send department and ministry codes held in MyApplication
                    // rather than on the activity.
                    paramsFuture.put("dept_code",
                            ((MyApplication) activity.getApplication()).departmentCode);
                    paramsFuture.put("ministry_code",
                            ((MyApplication) activity.getApplication()).ministryCode);
                    paramsFuture.put("action",
                            "get-causlist");
                    paramsFuture.put("token",
                            this.activity.userUid);
                    return paramsFuture;
                } else {
                    if (this.fromDate != null) {
                        paramsFuture.put("LN_from_date",
                                this.fromDate);
                        Log.e("LN_from_date",
                                this.fromDate);

                    }
                    // In this branch, only court masters add jcode, taken from judgeCode.
                    if (activity.userType.equals("court-master")) {
                        paramsFuture.put("jcode",
                                this.activity.judgeCode);
                    }
                    // Secretary General and Super User send their usertype, registeredMobile as
                    // mobile and the activity's mobile as reg_mobile. Other designations send
                    // neither usertype nor reg_mobile.
                    if (activity.designation.equals("SECRETARY GENERAL") || activity.designation.equals("SUPER USER")) {
                        paramsFuture.put("usertype",
                                this.activity.userType);
                        paramsFuture.put("mobile",
                                this.activity.registeredMobile);
                        paramsFuture.put("reg_mobile",
                                this.activity.mobile);
                        // With a public login, cl_en_no, section and main_usertype come from
                        // MyApplication; otherwise they come from daCode, sectionCode and
                        // mainUserType.
                        if (((MyApplication) activity.getApplication()).publicLogin) {
                            paramsFuture.put("cl_en_no", ((MyApplication) activity.getApplication()).userCode);
                            paramsFuture.put("section", ((MyApplication) activity.getApplication()).sectionCode);
                            paramsFuture.put("main_usertype", ((MyApplication) activity.getApplication()).mainUserType);
                        } else {
                            paramsFuture.put("cl_en_no",
                                    this.activity.daCode);
                            paramsFuture.put("section",
                                    this.activity.sectionCode);
                            paramsFuture.put("main_usertype", this.activity.mainUserType);
                        }

                    } else {
                        if (((MyApplication) activity.getApplication()).publicLogin) {
                            paramsFuture.put("cl_en_no", ((MyApplication) activity.getApplication()).userCode);
                            paramsFuture.put("section", ((MyApplication) activity.getApplication()).sectionCode);
                            paramsFuture.put("main_usertype", ((MyApplication) activity.getApplication()).mainUserType);
                        } else {
                            paramsFuture.put("cl_en_no",
                                    this.activity.daCode);
                            paramsFuture.put("section",
                                    this.activity.sectionCode);
                            paramsFuture.put("main_usertype", this.activity.mainUserType);
                        }
                        paramsFuture.put("mobile",
                                this.activity.mobile);
                    }
                }
                // Reached only from the final else branch, since the other user types have already
                // returned.
                paramsFuture.put("token",
                        this.activity.loginTokenId);
                return paramsFuture;
            case 2:
                Map<String, String> paramsFromDate = new HashMap();
                if (this.fromDate != null) {
                    paramsFromDate.put("LN_from_date",
                            this.fromDate);
                    Log.e("LN_from_date",
                            this.fromDate);
                } else {
                    paramsFromDate.put("LN_from_date",
                            "");
                }
                paramsFromDate.put("cl_en_no",
                        this.activity.aorCode);
                paramsFromDate.put("mobile",
                        this.activity.mobile);
                paramsFromDate.put("token",
                        this.activity.loginTokenId);
                return paramsFromDate;
            // Case 3 sends fromDate as diary_no and nothing else. Cases 5, 6 and 7 likewise send
            // it as the single key nextlistingdate, searchby or mobile.
            case 3:
                Map<String, String> paramsIndex = new HashMap();
                paramsIndex.put("diary_no",
                        this.fromDate);

                return paramsIndex;
            // Case 4 treats fromDate as a keyword and throws NullPointerException if it is null. A
            // keyword matching no branch returns an empty map.
            case 4:
                Map<String, String> paramsCault = new HashMap();
                if (this.fromDate.equals("coram")) {
                    // For coram, events and proposed, non-CJI users send mobile, loginTokenId and
                    // judgeCode, while CJI users send userUid and aorCode as jcode. coram also
                    // sends get_cno=1, but only for non-CJI users.
                    if (!activity.userType.equals("cji")) {
                        paramsCault.put("mobile",
                                this.activity.mobile);
                        paramsCault.put("token", this.activity.loginTokenId);
                        paramsCault.put("get_cno", "1");
                        paramsCault.put("jcode",
                                this.activity.judgeCode);
                    } else {
                        paramsCault.put("token", this.activity.userUid);
                        paramsCault.put("jcode",
                                this.activity.aorCode);

                    }
                } else if (this.fromDate.equals("events")) {
                    if (!activity.userType.equals("cji")) {
                        paramsCault.put("mobile",
                                this.activity.mobile);
                        paramsCault.put("token", this.activity.loginTokenId);
                        paramsCault.put("jcode",
                                this.activity.judgeCode);
                    } else {
                        paramsCault.put("token", this.activity.userUid);
                        paramsCault.put("jcode",
                                this.activity.aorCode);

                    }
                } else if (this.fromDate.equals("proposed")) {
                    if (!activity.userType.equals("cji")) {
                        paramsCault.put("mobile",
                                this.activity.mobile);
                        paramsCault.put("token", this.activity.loginTokenId);
                        paramsCault.put("jcode",
                                this.activity.judgeCode);
                    } else {
                        paramsCault.put("token", this.activity.userUid);
                        paramsCault.put("jcode",
                                this.activity.aorCode);

                    }
                    // proposed adds diarys from proposedSelection for both kinds of user.
                    paramsCault.put("diarys", this.activity.proposedSelection);
                } else if (this.fromDate.equals("judgeList") || this.fromDate.equals("caseList")) {
                    paramsCault.put("getLest",
                            this.fromDate);
                } else if (this.fromDate.equals("court-master")) {
                    // court-master asks for judgeList with user_type set, and sends no token or
                    // mobile.
                    paramsCault.put("getLest", "judgeList");
                    paramsCault.put("user_type", "court-master");
                }
                return paramsCault;
            case 5:
                Map<String, String> paramsFcm = new HashMap();
                paramsFcm.put("nextlistingdate",
                        this.fromDate);

                return paramsFcm;
            case 6:
                Map<String, String> paramsRate = new HashMap();
                paramsRate.put("searchby",
                        this.fromDate);

                return paramsRate;
            case 7:
                Map<String, String> paramsNextDate = new HashMap();
                paramsNextDate.put("mobile",
                        this.fromDate);

                return paramsNextDate;
            // Case 8 sends the selected day with the same identity keys as the officer-official
            // case search, using aor_code rather than cl_en_no.
            case 8:
                Map<String, String> paramsReplace = new HashMap();
                paramsReplace.put("token",
                        this.activity.loginTokenId);
                paramsReplace.put("usertype",
                        this.activity.userType);
                paramsReplace.put("selected_day",
                        this.fromDate);
                // court-master and cji are distinct userType values, so at most one jcode is put.
                if (activity.userType.equals("court-master")) {
                    paramsReplace.put("jcode",
                            this.activity.judgeCode);
                }
                if (activity.userType.equals("cji"))
                    paramsReplace.put("jcode",
                            this.activity.aorCode);

                // Only the mobile keys depend on designation here; both paths choose aor_code,
                // section and main_usertype by publicLogin.
                if (activity.designation.equals("SECRETARY GENERAL") || activity.designation.equals("SUPER USER")) {
                    paramsReplace.put("mobile",
                            this.activity.registeredMobile);
                    paramsReplace.put("reg_mobile",
                            this.activity.mobile);
                    if (((MyApplication) activity.getApplication()).publicLogin) {
                        paramsReplace.put("aor_code", ((MyApplication) activity.getApplication()).userCode);
                        paramsReplace.put("section", ((MyApplication) activity.getApplication()).sectionCode);
                        paramsReplace.put("main_usertype", ((MyApplication) activity.getApplication()).mainUserType);
                    } else {
                        paramsReplace.put("aor_code",
                                this.activity.daCode);
                        paramsReplace.put("section",
                                this.activity.sectionCode);
                        paramsReplace.put("main_usertype", this.activity.mainUserType);
                    }


                } else {
                    paramsReplace.put("mobile",
                            this.activity.mobile);
                    if (((MyApplication) activity.getApplication()).publicLogin) {
                        paramsReplace.put("aor_code", ((MyApplication) activity.getApplication()).userCode);
                        paramsReplace.put("main_usertype", ((MyApplication) activity.getApplication()).mainUserType);
                        paramsReplace.put("section", ((MyApplication) activity.getApplication()).sectionCode);
                    } else {
                        paramsReplace.put("aor_code", this.activity.daCode);
                        paramsReplace.put("main_usertype", this.activity.mainUserType);
                        paramsReplace.put("section", this.activity.sectionCode);
                    }
                }
                return paramsReplace;
            // Every requestType outside 0 to 8 lands here and builds the day-wise map. Unlike case
            // 8, it sends no token.
            default:
                Map<String, String> paramsDaywise = new HashMap();
                // designation decides only the mobile keys; the identity codes follow publicLogin
                // as in the other branches.
                if (activity.designation.equals("SECRETARY GENERAL") || activity.designation.equals("SUPER USER")) {
                    paramsDaywise.put("mobile",
                            this.activity.registeredMobile);
                    paramsDaywise.put("reg_mobile",
                            this.activity.mobile);
                } else {
                    paramsDaywise.put("mobile",
                            this.activity.mobile);
                }
                paramsDaywise.put("usertype",
                        this.activity.userType);
                paramsDaywise.put("selected_day",
                        this.fromDate);
                if (((MyApplication) activity.getApplication()).publicLogin) {
                    paramsDaywise.put("aor_code", ((MyApplication) activity.getApplication()).userCode);
                    paramsDaywise.put("main_usertype", ((MyApplication) activity.getApplication()).mainUserType);
                    paramsDaywise.put("section", ((MyApplication) activity.getApplication()).sectionCode);
                } else {
                    paramsDaywise.put("aor_code", this.activity.daCode);
                    paramsDaywise.put("main_usertype", this.activity.mainUserType);
                    paramsDaywise.put("section", this.activity.sectionCode);
                }
                // Court masters and CJI users both get court_master=1; other user types send no
                // such key.
                if (activity.userType.equals("court-master")) {
                    paramsDaywise.put("court_master", "1");
                }
                if (activity.userType.equals("cji")) {
                    paramsDaywise.put("court_master", "1");
                }
                return paramsDaywise;

        }

    }

    /**
     * rType selects the branch in getParams(). Callers must pass fromDate in the form that branch expects.
     */
    public WebRequestParams(WebviewActivity activity, String url, ResponseListener responseListener, ErrorListener errorListener,
                               String fromDate, int rType) {
        // url and both listeners go to BaseRequest; the other two arguments are only stored.
        super(url, responseListener, errorListener);
        this.requestType = rType;
        this.activity = activity;
        this.fromDate = fromDate;
    }
}
