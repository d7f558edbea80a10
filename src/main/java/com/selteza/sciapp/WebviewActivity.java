/*
 * Hosts a WebView screen and the network and local-database calls its pages rely on. onCreate
 * loads the signed-in user's profile from the "UserCredsPref" preferences into public fields, then
 * shows a bundled asset page, an HTML string or a URL, depending on the "type" extra. The static
 * fetch methods take the activity and read those fields to build a request URL from the host
 * string resource. Each wraps the URL in a request with a success handler, an error handler and a
 * timeout retry policy, and queues it on a fresh HttpQueue. The send methods read rows from
 * FollowDatabaseHelper, build JSON and hand it to JsonCallRunnable on the UI thread. onCreate must
 * run before any fetch or send method, because they depend on prefs-derived fields, dbHelper and
 * jsonArray.
 */
package com.selteza.sciapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import base.BaseActivity;

import base.ViewClickListener;

import net.HttpQueue;
import net.RequestBodyException;
import net.TimeoutRetryPolicy;

import request.BaseRequest;

import listener.OfficeReportListener;

import app.webview.AppWebViewClient;
import app.webview.CaseSearchParams;
import app.webview.DelegatingCallback;
import app.webview.DelegatingTask;
import app.webview.DialogRunnable2;
import app.webview.RequestHelper;
import app.webview.FollowDatabaseHelper;
import app.webview.FormRequest;
import app.webview.JsonCallRunnable;
import app.webview.OfficerResponseHandler;
import app.webview.PendingAndFeedbackParams;
import app.webview.PostRequest;
import app.webview.RequestParamsBuilder;
import app.webview.ResponseHandler;
import app.webview.ResponseHandler2;
import app.webview.ResponseHandler3;
import app.webview.ResponseHandler4;
import app.webview.ResultCallback;
import app.webview.ServerResponseHandler;
import app.webview.ShowLoadingRunnable;
import app.webview.ShowLoadingTask;
import app.webview.StateListHandler;
import app.webview.WebRequestParams;
import app.webview.WebviewActionRunnable;
import app.webview.WebviewJsBridge;
import app.webview.ParamsRequest;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields are public so that the static fetch methods, which get the activity as a parameter,
 * can read and overwrite them. Several of those methods change loginTokenId or mainUserType, and
 * the change lasts for every later call on the same instance.
 */
@SuppressWarnings("all")
public class WebviewActivity extends BaseActivity {
    /**
     * Main content view, loaded in onCreate. onStop reads its current page title to decide whether
     * to clear queued handler work.
     */
    public WebView webView;
    public ImageButton back;
    public ProgressBar progressbar;
    public RelativeLayout topbar;
    public Context context;
    /**
     * Compared with the incoming code in onActivityResult. Only a RESULT_OK result that carries
     * this value makes the activity go on to MainActivity or finish.
     */
    public final int requestCode = 1;
    /**
     * Filled from intent extras in onCreate. type picks how page is read: "page" is a file name
     * under the asset html folder, "string" is raw HTML, and any other value, including null, is
     * loaded as a URL.
     */
    public String title, page, type, json;
    public boolean hasPendingResult = false;
    /**
     * Opened on "UserCredsPref" in onCreate. prefsEditor is only created in onDestroy, to write
     * the languageChanged flag.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Read from preferences with a null default, so each stays null when its key was never stored.
     * onCreate may replace aorCode for admin users.
     */
    public String userUid, userName, mobile, dob, email, address, gender, aorCode, loginTokenId, login_token_id_old;
    /**
     * Most of these default to the empty string rather than null. userType in particular is the
     * receiver of many equals calls in the fetch methods, so it is never null after onCreate.
     */
    public String designation, section, branchOfficer, mainUserType, sectionCode, sectionList, daDetails;
    /**
     * userType and userRole together drive the admin override in onCreate. userType alone decides,
     * in several fetch methods, whether loginTokenId is replaced by userUid.
     */
    public String userType, judgeCode, judgeName, statename, userRole, partytype_lbl, partytype_val, searchTitle;
    public String registeredMobile, oldMobile, stateList;
    /**
     * Starts as the empty string and is overwritten in onCreate with the stored language, or the
     * empty string when none is stored.
     */
    public String language = "";
    public String daCode;
    public static String cachedSessionKey;
    /**
     * Read from the "public_login" preference in onCreate, false when absent.
     */
    public boolean publicLogin = false;
    public String idsCir, ministryList;

    /**
     * Created in onCreate. Every send method opens database through it at the start and closes it
     * at the end of the same call.
     */
    public FollowDatabaseHelper dbHelper;
    public SQLiteDatabase database;
    /**
     * Created in onCreate on the thread running onCreate. onStop removes everything queued on it
     * while the Display Board page is showing.
     */
    public Handler handler;
    /**
     * Shared accumulator. Every send method appends the JSON object it built, and nothing shown
     * removes entries, so it grows for as long as the activity lives.
     */
    public JSONArray jsonArray;

    public final int timeoutMs = 30000;
    /**
     * Loaded from the "otpsalt" preference. webcastAction appends it as the otp_salt query
     * parameter.
     */
    public String otpSalt;
    public TextView titleTV;
    public String activeMobile, proposedSelection;

    /**
     * Builds the screen, loads the user's profile and picks what the WebView shows. Order matters:
     * the JavaScript bridge and the WebView client are attached before any load call, and the
     * preference fields are read before the admin override that rewrites aorCode.
     */
    @SuppressLint({"SetJavaScriptEnabled", "ObsoleteSdkInt"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        webView = findViewById(R.id.main_webview);
        back = findViewById(R.id.back_btn);
        progressbar = findViewById(R.id.pbar_progress);
        topbar = findViewById(R.id.topbar);
        EditText editText = findViewById(R.id.et_log);
        titleTV = findViewById(R.id.tv_title_bar);

        // JavaScript has to be enabled for the "android" bridge object to be callable from page
        // scripts. A fixed text zoom of 100 keeps page text at its authored size whatever the
        // system font scale is.
        WebSettings set = webView.getSettings();
        set.setLoadsImagesAutomatically(true);
        set.setJavaScriptEnabled(true);
        set.setTextZoom(100);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);

        // The WebView client is given this activity and the value 2.
        webView.setWebViewClient(new AppWebViewClient(this, 2));
        // Exposes the bridge object to page scripts under the global name "android". Pages loaded
        // below can call into the activity through it.
        webView.addJavascriptInterface(new WebviewJsBridge(this, this), "android");

        // Private preferences shared with the rest of the app under the same file name. Keys that
        // are missing fall back to the defaults given in each call.
        prefs = getSharedPreferences("UserCredsPref", Context.MODE_PRIVATE);
        prefs.getString("id", null);
        userUid = prefs.getString("uid", null);
        userName = prefs.getString("name", null);
        mobile = prefs.getString("mobile", null);
        registeredMobile = prefs.getString("regmobile", null);
        oldMobile = prefs.getString("mobileold", null);
        dob = prefs.getString("dob", null);
        email = prefs.getString("email", null);
        address = prefs.getString("address", null);
        gender = prefs.getString("gender", null);
        aorCode = prefs.getString("aorcode", null);
        loginTokenId = prefs.getString("login_token_id", null);
        login_token_id_old = prefs.getString("login_token_id_old", null);
        prefs.getBoolean("justloggedin", false);
        // An empty default keeps language non-null even before any language has been chosen.
        language = prefs.getString("language", "");
        daCode = prefs.getString("dacode", "");
        designation = prefs.getString("designation", null);
        section = prefs.getString("section", "");

        branchOfficer = prefs.getString("branch_officer", null);
        mainUserType = prefs.getString("main_utype", "");
        sectionCode = prefs.getString("section_code", "");
        sectionList = prefs.getString("section_list", "");
        daDetails = prefs.getString("dadetails", "");
        userType = prefs.getString("usertype", "");
        judgeCode = prefs.getString("jcode", "");
        judgeName = prefs.getString("jname", "");
        otpSalt = prefs.getString("otpsalt", "");
        statename = prefs.getString("statename", "");
        userRole = prefs.getString("userrole", "");
        stateList = prefs.getString("statelist", "");
        ministryList = prefs.getString("ministrylist", "");
        // Defaults to false when the preference was never written.
        publicLogin = prefs.getBoolean("public_login", false);

        idsCir = prefs.getString("ids_cir", "");
        prefs.getString("md_flag", null);
        prefs.getString("ministry_code", null);
        prefs.getString("department_code", null);

        // The database helper, handler and accumulator array must exist before any send method
        // runs, since all three dereference them.
        dbHelper = new FollowDatabaseHelper(this);
        handler = new Handler();
        jsonArray = new JSONArray();

        // For admin users of these three user types, aorCode is replaced by the application's
        // selectedCode. Every later URL built from aorCode then uses the selection, for example
        // state_id in the Hc fetch methods and madv_id in fetchMadvDetails. With userType
        // "high-court" and userRole "admin", fetchHcCases sends state_id equal to selectedCode
        // rather than the stored "aorcode".
        if (userType.equals("high-court") && userRole.equals("admin")) {
            aorCode = ((MyApplication) this.getApplication()).selectedCode;
        }
        if (userType.equals("ministry-department") && userRole.equals("admin")) {
            aorCode = ((MyApplication) this.getApplication()).selectedCode;
        }
        if (userType.equals("state-department") && userRole.equals("admin")) {
            aorCode = ((MyApplication) this.getApplication()).selectedCode;
        }
        // Any exception while reading extras is swallowed, and the fields not yet read stay null.
        // Without extras, type stays null and the final loading branch is taken.
        try {
            if (getIntent().getExtras() != null) {
                title = getIntent().getExtras().getString("title");
                page = getIntent().getExtras().getString("page");
                type = getIntent().getExtras().getString("type");
                json = getIntent().getExtras().getString("json");
                partytype_lbl = getIntent().getExtras().getString("partytype_lbl");
                partytype_val = getIntent().getExtras().getString("partytype_val");
                searchTitle = getIntent().getExtras().getString("searchtitle");
            }
        } catch (Exception ignored) {
        }

        // The type checks test for null first, so an absent "type" extra never reaches equals.
        if (type != null && type.equals("page")) {
            webView.loadUrl("file:///android_asset/html/" + page);
        } else if (type != null && type.equals("string")) {
            // page holds the HTML markup itself. The MIME type carries the charset so that
            // non-ASCII text renders correctly.
            webView.loadData(page, "text/html; charset=utf-8", "UTF-8");
            topbar.setVisibility(View.VISIBLE);
        }  else if (type != null && type.equals("json")) {
            Toast.makeText(context, page, Toast.LENGTH_SHORT).show();
        } else {
            // Any other type treats page as a URL. The top bar and progress bar become visible
            // only for remote URLs and HTML strings, not for asset pages.
            webView.loadUrl(page);
            topbar.setVisibility(View.VISIBLE);
            progressbar.setVisibility(View.VISIBLE);
        }

        // The back button uses the shared click listener with the value 3 and this activity.
        back.setOnClickListener(new ViewClickListener(3, this));
    }

    /**
     * Goes through runOnUiThread so it can be called from a network callback or a bridge call off
     * the main thread. On the main thread the dialog runnable runs at once.
     */
    public final void showMessage(String title, String msg) {
        runOnUiThread(new DialogRunnable2(WebviewActivity.this, msg, title,0));
    }

    /**
     * Same dialog path as showMessage, with a fixed message and title and the value 2.
     */
    public final void showSessionTimeout() {
        runOnUiThread(new DialogRunnable2(WebviewActivity.this, "Session timed out.", "Error",2));
    }

    /**
     * The default URL is built and the loading indicator started even when causeListType is "all",
     * which then switches to a different page id. In that case the userType argument is sent as
     * court_no. For causeListType "daily" the URL is host + "?pageid=220001&cl_date=" + refid +
     * "&cl_type=daily&token=" + userUid. causeListType must be non-null, because equals is called
     * on it.
     */
    public static void fetchCauseList(WebviewActivity activity, final String refid, final String causeListType, final String userType) {
        String listUrl = RequestHelper.startLoading(activity, activity, 0)
                .append(activity.getString(R.string.host)).append("?pageid=220001&cl_date=").append(refid)
                .append("&cl_type=").append(causeListType).append("&token=").append(activity.userUid).toString();
        String requestUrl;
        if(causeListType.equals("all")) requestUrl = activity.getString(R.string.host)+"?pageid=130007&cl_date="+refid+"&court_no="+userType+"&token="+activity.userUid;
        else requestUrl = listUrl;
        Log.e("RequestURLCL: ", requestUrl);
        // The success handler receives causeListType and refid so it can interpret the reply. A
        // 10-second timeout policy is set before the request is handed to RequestHelper.send with
        // a new queue.
        ParamsRequest request = new ParamsRequest(activity, requestUrl, new ServerResponseHandler(activity, causeListType, refid, 0), new ResponseHandler4(activity, 0), 0);
        request.retryPolicy = new TimeoutRetryPolicy(10000);
        HttpQueue queue = new HttpQueue();
        RequestHelper.send(queue, request, queue, 0);
    }

    /**
     * Shows loading, then picks the endpoint from refid and userType. "coram" gives 030005 for
     * "cji" and 030006 for everyone else. "events" and "proposed" always give 030006. Any other
     * refid gives 111111, with the user's token in the query. Only that last URL carries a token
     * parameter.
     */
    public static void fetchListByType(WebviewActivity activity, final String refid) {
        activity.runOnUiThread(new ShowLoadingRunnable(activity, 2));
        String requestUrl;
        // refid must be non-null, because equals is called on it before any other check.
        if (refid.equals("coram") || refid.equals("events") || refid.equals("proposed")) {
            if (activity.userType.equals("cji")) {
                if (refid.equals("events") || refid.equals("proposed")) {
                    requestUrl = activity.getString(R.string.host) + "?pageid=030006";
                } else {
                    requestUrl = activity.getString(R.string.host) + "?pageid=030005";
                }
            }  else {
                requestUrl = activity.getString(R.string.host) + "?pageid=030006";
            }
        }  else {
            StringBuilder builder = new StringBuilder();
            RequestHelper.appendString(activity, R.string.host, builder, "?pageid=111111&token=");
            requestUrl = builder.append(activity.userUid).toString();
        }

        Log.e("RequestURL: ", requestUrl);
        // refid goes to both the success handler and the request object, so the same key picks
        // both what is sent and how the reply is handled.
        BaseRequest eventRequest = new WebRequestParams(activity, requestUrl, new ResponseHandler(activity, refid, 6), new ResponseHandler2(activity, 24), refid, 4);
        eventRequest.retryPolicy = new TimeoutRetryPolicy(10000);
        HttpQueue queue = new HttpQueue();
        // The request is queued before the finished listener is attached to the same queue.
        queue.add(eventRequest);
        queue.addFinishedListener(new DelegatingCallback(queue, 2));
        // getBody is only called to log the URL and body together, and only for the five refids
        // named here. A RequestBodyException is printed and does not cancel the request that is
        // already queued.
        try {
            if (refid.equals("coram")) Log.e("CoramRequest ", requestUrl + "&" + new String(eventRequest.getBody()));
            else if (refid.equals("events")) Log.e("EventsRequest ", requestUrl + "&" + new String(eventRequest.getBody()));
            else if (refid.equals("proposed")) Log.e("ProposedRequest ", requestUrl + "&" + new String(eventRequest.getBody()));
            else if (refid.equals("judgeList")) Log.e("JudgeListRequest ", requestUrl + "&" + new String(eventRequest.getBody()));
            else if (refid.equals("caseList")) Log.e("CaseListRequest ", requestUrl + "&" + new String(eventRequest.getBody()));
        } catch (RequestBodyException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fixed endpoint with no token in the URL. Whatever identifies the user travels in the body
     * built by WebRequestParams from the activity and refId.
     */
    public static void fetchCauseListAor(WebviewActivity activity, final String refId) {
        String requestUrl = RequestHelper.startLoading(activity, activity, 1)
                .append(activity.getString(R.string.host)).append("?pageid=010001").toString();
        Log.e("RequestURL: ", requestUrl);
        BaseRequest causeListRequest = new WebRequestParams(activity, requestUrl, new ResponseHandler(activity, refId, 0), new ResponseHandler4(activity, 1), refId, 0);
        causeListRequest.retryPolicy = new TimeoutRetryPolicy(10000);
        HttpQueue queue = new HttpQueue();
        queue.add(causeListRequest);
        queue.addFinishedListener(new DelegatingTask(queue, 1));
        try {
            Log.e("CauselistRequestAOR ", requestUrl + "&" + new String(causeListRequest.getBody()));
        } catch (RequestBodyException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * userType and type play different parts. userType decides whether loginTokenId is overwritten
     * with userUid, which persists for later calls such as fetchEfilingDocs. type picks the
     * endpoint. A type outside the listed values leaves requestUrl null.
     */
    public static void fetchCauseListOo(WebviewActivity activity, final String refId, final String type) {
        activity.runOnUiThread(new ShowLoadingTask(activity, 2));
        String requestUrl = null;
        if (activity.userType.equals("cji") || activity.userType.equals("high-court") || activity.userType.equals("ministry-department") || activity.userType.equals("state-department")) {
            activity.loginTokenId = activity.userUid;
        }
        // For example, type "high-court" gives host + "?pageid=070002", and both "court-master"
        // and "cji" give 030005.
        if (type.equals("officer-official") ) {
            requestUrl = activity.getString(R.string.host);
            requestUrl += "?pageid=150003";
        } else if (type.equals("court-master") || (type.equals("cji"))) {
            requestUrl = activity.getString(R.string.host);
            requestUrl += "?pageid=030005";
        } else if (type.equals("high-court")) {
            requestUrl = activity.getString(R.string.host);
            requestUrl += "?pageid=070002";
        } else if (type.equals("ministry-department") || type.equals("state-department")) {
            requestUrl = activity.getString(R.string.host);
            requestUrl += "?pageid=130006";
        }

        Log.e("RequestURL: ", requestUrl);
        // refId goes to both the success handler and the request, as in fetchCauseListAor, but
        // with different selector values.
        BaseRequest causeListRequest = new WebRequestParams(activity, requestUrl, new ResponseHandler(activity, refId, 1), new ResponseHandler4(activity, 2), refId, 1);
        causeListRequest.retryPolicy = new TimeoutRetryPolicy(10000);
        HttpQueue queue = new HttpQueue();
        queue.add(causeListRequest);
        queue.addFinishedListener(new DelegatingTask(queue, 2));
        try {
            Log.e("CauselistRequestOO ", requestUrl + "&" + new String(causeListRequest.getBody()));
        } catch (RequestBodyException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Posts to page 150001 with the case details passed on to PostRequest in their own order,
     * which differs from this method's parameter order. OfficeReportListener receives list, caseno
     * and ArchiveCaseNo to handle the reply.
     */
    public static void fetchOfficeReports(WebviewActivity activity, final String list, final String refId, final String caseno, final String causeTitle, final String todaydate, final String ArchiveCaseNo, final String displaytag) {
        activity.runOnUiThread(new ShowLoadingRunnable(activity, 13));
        String requestUrl = activity.getString(R.string.host);
        requestUrl += "?pageid=150001";
        Log.e("RequestURL: ", requestUrl);
        BaseRequest officeReportRequest = new PostRequest(activity, requestUrl, new OfficeReportListener(activity, list, caseno, ArchiveCaseNo), new ResponseHandler3(activity, 11), list, refId, causeTitle, todaydate, caseno, displaytag, 0);
        officeReportRequest.retryPolicy = new TimeoutRetryPolicy(10000);
        HttpQueue queue = new HttpQueue();
        queue.add(officeReportRequest);
        queue.addFinishedListener(new DelegatingCallback(queue, 13));
        try {
            Log.e("OfficeReportRequest ", requestUrl + "&" + new String(officeReportRequest.getBody()));
        } catch (RequestBodyException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same page id as fetchOfficeReports but a different request class, and both handlers are
     * ResponseHandler3 with different selectors. For "cji" users, loginTokenId is first
     * overwritten with userUid, so the request built afterwards sees the swapped value.
     */
    public static void fetchOfficeReportOo(WebviewActivity activity, final String refId) {
        activity.runOnUiThread(new ShowLoadingRunnable(activity, 14));
        if (activity.userType.equals("cji") ) { activity.loginTokenId = activity.userUid; }
        String requestUrl = activity.getString(R.string.host);
        requestUrl += "?pageid=150001";
        Log.e("RequestURL: ", requestUrl);
        BaseRequest request1 = new WebRequestParams(activity, requestUrl, new ResponseHandler3(activity, 12), new ResponseHandler3(activity, 13), refId, 8);
        request1.retryPolicy = new TimeoutRetryPolicy(10000);
        HttpQueue queue = new HttpQueue();
        queue.add(request1);
        queue.addFinishedListener(new DelegatingCallback(queue, 14));
        try {
            Log.e("ooOfficeReportRequest ", requestUrl + "&" + new String(request1.getBody()));
        } catch (RequestBodyException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The URL already ends with "&", which is why the log line joins it to the body without adding
     * another. This call uses a 30-second timeout, against 10 seconds for most others.
     */
    public static void fetchOfficer(WebviewActivity activity, final String list, final String tUrl, final String key, final String value) {
        activity.runOnUiThread(new ShowLoadingRunnable(activity, 12));
        String requestUrl = activity.getString(R.string.host);
        requestUrl += "?pageid=040003&";
        Log.e("URL : ", requestUrl);
        // tUrl is given to the success handler and the request, and list, key and value to the
        // request only.
        BaseRequest request = new RequestParamsBuilder(activity, requestUrl, new ResponseHandler(activity, tUrl, 9), new ResponseHandler3(activity, 10), tUrl, list, key, value, 4);
        request.retryPolicy = new TimeoutRetryPolicy(30000);
        HttpQueue queue = new HttpQueue();
        queue.add(request);
        queue.addFinishedListener(new DelegatingCallback(queue, 12));
        try {
            Log.e("OfficerRequest ", requestUrl + new String(request.getBody()));
        } catch (RequestBodyException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * The arguments reach RequestParamsBuilder as type1, refId, userType, type2, not in this
     * method's order. Keep that order when changing either signature.
     */
    public static void fetchUnassigned(WebviewActivity activity, final String refId, final String userType, final String type1, final String type2) {
        String requestUrl = RequestHelper.startLoading(activity, activity, 29)
                .append(activity.getString(R.string.host)).append("?pageid=010004").toString();
        Log.e("RequestURL: ", requestUrl);
        BaseRequest request = new RequestParamsBuilder(activity, requestUrl, new ResponseHandler2(activity, 18), new ResponseHandler2(activity, 19), type1, refId, userType, type2, 0);
        request.retryPolicy = new TimeoutRetryPolicy(10000);
        HttpQueue queue = new HttpQueue();
        queue.add(request);
        queue.addFinishedListener(new DelegatingTask(queue, 28));
        try {
            Log.e("UnassignedRequest ", requestUrl + "&" + new String(request.getBody()));
        } catch (RequestBodyException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * judgebench goes only to the success handler, not into the request. The search fields are
     * passed to CaseSearchParams in an order that differs from this method's parameters, so
     * reordering either side changes what is sent.
     */
    public static void fetchRopJudgements(WebviewActivity activity, final String refid, final String requestType, final String partyName, final String advocateCode, final String casetype, final String caseNo, final String caseYear, final String diaryno, final String fromDate, final String judgebench, final String toDate) {
        String requestUrl = RequestHelper.startLoading(activity, activity, 22)
                .append(activity.getString(R.string.host)).append("?pageid=100001").toString();
        Log.e("RequestURL: ", requestUrl);
        BaseRequest request = new CaseSearchParams(activity, requestUrl, new ServerResponseHandler(activity, refid, judgebench, 2), new ResponseHandler2(activity, 14), refid, requestType, casetype, caseNo, caseYear, advocateCode, diaryno, fromDate, toDate, partyName, 1);
        request.retryPolicy = new TimeoutRetryPolicy(10000);
        HttpQueue queue = new HttpQueue();
        queue.add(request);
        queue.addFinishedListener(new DelegatingTask(queue, 29));
        try {
            Log.e("JudgmentsRequest ", requestUrl + "&" + new String(request.getBody()));
        } catch (RequestBodyException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * orderBy goes to the success handler, and the remaining fields to CaseSearchParams in its own
     * order. For "cji" users, loginTokenId is replaced by userUid first, the same swap as in the
     * other officer methods.
     */
    public static void fetchDailyOrders(WebviewActivity activity, final String refid, final String judgeName, final String caseNo, final String listingdate, final String diaryno, final String causeTitle, final String petName, final String dtRegYear, final String causeList, final String orderBy, final String orderByStatus) {
        activity.runOnUiThread(new ShowLoadingRunnable(activity, 20));
        if (activity.userType.equals("cji") ) {
            activity.loginTokenId = activity.userUid;
        }
        String requestUrl = activity.getString(R.string.host) + "?pageid=040001";
        Log.e("RequestURL: ", requestUrl);
        BaseRequest request = new CaseSearchParams(activity, requestUrl, new ServerResponseHandler(activity, refid, orderBy, 1), new ResponseHandler4(activity, 5), refid, judgeName, diaryno, causeTitle, petName, listingdate, dtRegYear, causeList, orderByStatus, caseNo, 0);
        request.retryPolicy = new TimeoutRetryPolicy(10000);
        HttpQueue queue = new HttpQueue();
        queue.add(request);
        queue.addFinishedListener(new DelegatingTask(queue, 7));
        try {
            Log.e("DailyOrdersRequest ", requestUrl + "&" + new String(request.getBody()));
        } catch (RequestBodyException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * viewId "courts" builds a URL with token, mobile and otp_salt. "accept" and "decline" add
     * court_no and an action equal to viewId. Any other viewId leaves requestUrl null. For viewId
     * "accept" and videoId "Court 2", the tail is "&court_no=Court+2&action=accept".
     */
    public static void webcastAction(WebviewActivity activity, final String viewId, final String videoId) {
        activity.runOnUiThread(new ShowLoadingTask(activity, 15));
        String requestUrl;
        if (viewId.equals("courts")) {
            StringBuilder builder = new StringBuilder();
            RequestHelper.appendString(activity, R.string.host, builder, "?pageid=220002&token=");
            requestUrl = builder.append(activity.userUid).append("&mobile=").append(activity.mobile).append("&otp_salt=")
                    .append(activity.otpSalt).toString();
        } else if (viewId.equals("accept") || viewId.equals("decline")) {
            StringBuilder builder = new StringBuilder();
            RequestHelper.appendString(activity, R.string.host, builder, "?pageid=220002&token=");
            requestUrl = builder.append(activity.userUid).append("&mobile=").append(activity.mobile).append("&otp_salt=")
                    .append(activity.otpSalt).append("&court_no=").append(URLEncoder.encode(videoId)).append("&action=")
                    .append(viewId).toString();
        } else {
            requestUrl = null;
        }
        Log.e("webcastAPI: ", requestUrl);
        ParamsRequest request = new ParamsRequest(activity, requestUrl, new ResponseHandler(activity, viewId, 4), new ResponseHandler4(activity, 22), 9);
        request.retryPolicy = new TimeoutRetryPolicy(10000);
        HttpQueue queue = new HttpQueue();
        RequestHelper.send(queue, request, queue, 14);
    }

    /**
     * Runs a WebviewActionRunnable first, then requests page 140001 without a token.
     * StateListHandler instances with selectors 1 and 2 handle success and error.
     */
    public static void fetchStateList(WebviewActivity activity) {
        activity.runOnUiThread(new WebviewActionRunnable(activity, 5));
        String requestUrl = activity.getString(R.string.host)+"?pageid=140001";
        BaseRequest request = new ParamsRequest(activity, requestUrl, new StateListHandler(activity, 1), new StateListHandler(activity, 2), 22);
        request.retryPolicy = new TimeoutRetryPolicy(10000);
        HttpQueue queue = new HttpQueue();
        queue.add(request);
        queue.addFinishedListener(new ResultCallback(queue, 1));
        try {
            Log.e("StateList ", requestUrl + "&" + new String(request.getBody()));
        } catch (RequestBodyException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * startLoading starts the loading state and returns the builder the URL is appended to.
     * RequestHelper.send then queues the request on the new queue.
     */
    public static void fetchMinistries(WebviewActivity activity) {
        StringBuilder builder = RequestHelper.startLoading(activity, activity, 8);
        RequestHelper.appendString(activity, R.string.host, builder, "?pageid=130005&token=");
        String requestUrl = builder.append(activity.userUid).toString();
        Log.e("MinistriesAPI: ", requestUrl);
        ParamsRequest request = new ParamsRequest(activity, requestUrl, new ResponseHandler4(activity, 10), new ResponseHandler4(activity, 11), 3);
        request.retryPolicy = new TimeoutRetryPolicy(10000);
        HttpQueue queue = new HttpQueue();
        RequestHelper.send(queue, request, queue, 8);
    }

    /**
     * Uses the same page id as fetchStateList, but this URL carries the user's token and different
     * response handlers.
     */
    public static void fetchCaseStatusList(WebviewActivity activity) {
        activity.runOnUiThread(new ShowLoadingRunnable(activity, 6));
        StringBuilder builder = new StringBuilder();
        RequestHelper.appendString(activity, R.string.host, builder, "?pageid=140001&token=");
        String requestUrl = builder.append(activity.userUid).toString();
        Log.e("RequestURL: ", requestUrl);
        BaseRequest request = new ParamsRequest(activity, requestUrl, new ResponseHandler3(activity, 1), new ResponseHandler3(activity, 2), 23);
        request.retryPolicy = new TimeoutRetryPolicy(10000);
        HttpQueue queue = new HttpQueue();
        queue.add(request);
        queue.addFinishedListener(new DelegatingCallback(queue, 6));
    }

    /**
     * The literal "displayboard" is passed to the request object. onStop clears handler callbacks
     * when the page titled "Display Board" is showing.
     */
    public static void fetchDisplayBoard(WebviewActivity activity) {
        activity.runOnUiThread(new ShowLoadingRunnable(activity, 3));
        StringBuilder builder = new StringBuilder();
        RequestHelper.appendString(activity, R.string.host, builder, "?pageid=040002&token=");
        String requestUrl = builder.append(activity.userUid).toString();
        Log.e("RequestURL: ", requestUrl);
        BaseRequest request = new WebRequestParams(activity, requestUrl, new ResponseHandler2(activity, 29), new ResponseHandler3(activity, 0), "displayboard", 6);
        request.retryPolicy = new TimeoutRetryPolicy(10000);
        HttpQueue queue = new HttpQueue();
        queue.add(request);
        queue.addFinishedListener(new DelegatingCallback(queue, 5));
    }

    /**
     * Requests page 190001 with the token in the URL, and logs the body after the request is
     * queued.
     */
    public static void fetchSummary(WebviewActivity activity) {
        activity.runOnUiThread(new ShowLoadingRunnable(activity, 7));
        StringBuilder builder = new StringBuilder();
        RequestHelper.appendString(activity, R.string.host, builder, "?pageid=190001&token=");
        String requestUrl = builder.append(activity.userUid).toString();
        Log.e("RequestURL: ", requestUrl);
        BaseRequest request = new ParamsRequest(activity, requestUrl, new ResponseHandler3(activity, 3), new ResponseHandler3(activity, 4), 24);
        request.retryPolicy = new TimeoutRetryPolicy(10000);
        HttpQueue queue = new HttpQueue();
        queue.add(request);
        queue.addFinishedListener(new DelegatingCallback(queue, 7));
        try {
            Log.e("SummaryRequest ", requestUrl + "&" + new String(request.getBody()));
        } catch (RequestBodyException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * One of the calls with a 30-second timeout instead of 10 seconds.
     */
    public static void fetchEscr(WebviewActivity activity) {
        StringBuilder builder = RequestHelper.startLoading(activity, activity, 14);
        RequestHelper.appendString(activity, R.string.host, builder, "?pageid=050002&token=");
        String requestUrl = builder.append(activity.userUid).toString();
        Log.e("escrAPI: ", requestUrl);
        ParamsRequest request = new ParamsRequest(activity, requestUrl, new ResponseHandler4(activity, 20), new ResponseHandler4(activity, 21), 8);
        request.retryPolicy = new TimeoutRetryPolicy(30000);
        HttpQueue queue = new HttpQueue();
        RequestHelper.send(queue, request, queue, 13);
    }

    /**
     * Java evaluates the nested appendGetApplication calls innermost first, all on the same
     * builder. The inner call gets userUid and "&dept_code=", and the MyApplication it returns
     * supplies departmentCode to the next call with "&ministry_code=". The application returned by
     * that call supplies ministryCode, and "&action=" plus refId close the URL.
     */
    public static void fetchMdCases(WebviewActivity activity, final String refId) {
        StringBuilder builder = RequestHelper.startLoading(activity, activity, 23);
        RequestHelper.appendString(activity, R.string.host, builder, "?pageid=130006&token=");
        String requestUrl = builder.append(((MyApplication) RequestHelper.appendGetApplication(builder,
                ((MyApplication) RequestHelper.appendGetApplication(builder, activity.userUid, "&dept_code=", activity)).departmentCode,
                "&ministry_code=", activity)).ministryCode).append("&action=").append(refId).toString();
        Log.e("mdCasesAPI: ", requestUrl);
        ParamsRequest request = new ParamsRequest(activity, requestUrl, new ResponseHandler2(activity, 6), new ResponseHandler2(activity, 7), 15);
        request.retryPolicy = new TimeoutRetryPolicy(10000);
        HttpQueue queue = new HttpQueue();
        RequestHelper.send(queue, request, queue, 22);
    }

    /**
     * state_id comes from aorCode, which is the admin-selected code for high-court admins and the
     * stored "aorcode" otherwise. For refId "pending", the URL ends "&state_id=" + aorCode +
     * "&action=pending".
     */
    public static void fetchHcCases(WebviewActivity activity, final String refId) {
        StringBuilder builder = RequestHelper.startLoading(activity, activity, 16);
        RequestHelper.appendString(activity, R.string.host, builder, "?pageid=070002&token=");
        String requestUrl = builder.append(activity.userUid).append("&state_id=").append(activity.aorCode).append("&action=")
                .append(refId).toString();
        Log.e("hcCasesAPI: ", requestUrl);
        ParamsRequest request = new ParamsRequest(activity, requestUrl, new ResponseHandler4(activity, 24), new ResponseHandler4(activity, 25), 10);
        request.retryPolicy = new TimeoutRetryPolicy(10000);
        HttpQueue queue = new HttpQueue();
        RequestHelper.send(queue, request, queue, 15);
    }

    /**
     * madv_id is aorCode, so the admin override in onCreate also decides which details are fetched
     * here.
     */
    public static void fetchMadvDetails(WebviewActivity activity) {
        StringBuilder builder = RequestHelper.startLoading(activity, activity, 13);
        RequestHelper.appendString(activity, R.string.host, builder, "?pageid=130001&madv_id=");
        String requestUrl = builder.append(activity.aorCode).append("&token=").append(activity.userUid).toString();
        Log.e("RequestURL: ", requestUrl);
        ParamsRequest request = new ParamsRequest(activity, requestUrl, new ResponseHandler4(activity, 18), new ResponseHandler4(activity, 19), 7);
        request.retryPolicy = new TimeoutRetryPolicy(10000);
        HttpQueue queue = new HttpQueue();
        RequestHelper.send(queue, request, queue, 12);
    }

    /**
     * Same page id as the "officer-official" branch of fetchCauseListOo, with different handlers.
     * The body is logged only after send has queued the request.
     */
    public static void fetchNotiCauseList(WebviewActivity activity) {
        String requestUrl = RequestHelper.startLoading(activity, activity, 3)
                .append(activity.getString(R.string.host)).append("?pageid=150003").toString();
        Log.e("RequestURL: ", requestUrl);
        ParamsRequest causeListRequest = new ParamsRequest(activity, requestUrl, new ResponseHandler4(activity, 3), new ResponseHandler4(activity, 4), 1);
        causeListRequest.retryPolicy = new TimeoutRetryPolicy(10000);
        HttpQueue queue = new HttpQueue();
        RequestHelper.send(queue, causeListRequest, queue, 3);
        try {
            Log.e("Noti_causelist ", requestUrl + "&" + new String(causeListRequest.getBody()));
        } catch (RequestBodyException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Starts one loading runnable, and a second with another selector when pendingTag is true. For
     * "cji" users, loginTokenId becomes userUid before the request reads it. All six identifiers
     * go to PendingAndFeedbackParams, and the success handler also gets pendingTag.
     */
    public static void fetchPendingList(WebviewActivity activity, final String list, final String refId, final String caseNo, final String secNum, final boolean pendingTag, final String causeTitle) {
        activity.runOnUiThread(new ShowLoadingTask(activity, 6));
        if (activity.userType.equals("cji") ) {
            activity.loginTokenId = activity.userUid;
        }
        if(pendingTag){
            activity.runOnUiThread(new ShowLoadingTask(activity, 7));
        }

        String requestUrl = activity.getString(R.string.host);
        requestUrl += "?pageid=150002";
        Log.e("RequestURL: ", requestUrl);
        BaseRequest pendingListRequest = new PendingAndFeedbackParams(activity, requestUrl, new OfficerResponseHandler(activity, list, pendingTag, caseNo, refId, secNum), new ResponseHandler4(activity, 9), list, refId, caseNo, secNum, causeTitle, 0);
        pendingListRequest.retryPolicy = new TimeoutRetryPolicy(10000);
        HttpQueue queue = new HttpQueue();
        queue.add(pendingListRequest);
        queue.addFinishedListener(new DelegatingTask(queue, 6));
        // Only these list values are logged. The last check uses contains, so any list containing
        // "pending_count", such as "pending_count_sec", is logged too. Other values send the
        // request without a log line.
        if(list.equals("pending")) {
            try {
                Log.e("PendingListRequest ", requestUrl + "&" + new String(pendingListRequest.getBody()));
            } catch (RequestBodyException ex) {
                ex.printStackTrace();
            }
        }else if(list.equals("pending_colorcode")) {
            try {
                Log.e("PendingCCRequest ", requestUrl + "&" + new String(pendingListRequest.getBody()));
            } catch (RequestBodyException ex) {
                ex.printStackTrace();
            }
        }else if(list.equals("misc")) {
            try {
                Log.e("MA_Misc_Request", "is: "+requestUrl + "&" + new String(pendingListRequest.getBody()));
            } catch (RequestBodyException ex) {
                ex.printStackTrace();
            }
        }else if(list.equals("reg")) {
            try {
                Log.e("REG_Request", "is: "+requestUrl + "&" + new String(pendingListRequest.getBody()));
            } catch (RequestBodyException ex) {
                ex.printStackTrace();
            }
        }else if(list.equals("sec")) {
            try {
                Log.e("SEC_Request", "is: "+requestUrl + "&" + new String(pendingListRequest.getBody()));
            } catch (RequestBodyException ex) {
                ex.printStackTrace();
            }
        }else if(list.contains("pending_count")) {
            try {
                Log.e("Pending_Count", "is: "+requestUrl + "&" + new String(pendingListRequest.getBody()));
            } catch (RequestBodyException ex) {
                ex.printStackTrace();
            }
        }

    }

    /**
     * First builds the default URL, ending "&action=get-judgments", on the builder from
     * startLoading. A non-null refId then rebuilds the URL from scratch on a new builder and adds
     * selected_day. For refId "X", the result ends "&action=get-judgments&selected_day=X". The
     * loading started by startLoading stays in effect either way.
     */
    public static void fetchMdJudgments(WebviewActivity activity, final String refId) {
        StringBuilder builder = RequestHelper.startLoading(activity, activity, 26);
        RequestHelper.appendString(activity, R.string.host, builder, "?pageid=130006&token=");
        String requestUrl = RequestHelper.appendToString(builder,
                ((MyApplication) RequestHelper.appendGetApplication(builder,
                ((MyApplication) RequestHelper.appendGetApplication(builder, activity.userUid, "&dept_code=", activity)).departmentCode,
                "&ministry_code=", activity)).ministryCode, "&action=get-judgments");
        if (refId != null) {
            StringBuilder builder1 = new StringBuilder();
            RequestHelper.appendString(activity, R.string.host, builder1, "?pageid=130006&token=");
            requestUrl = builder1.append(((MyApplication) RequestHelper.appendGetApplication(builder1,
                    ((MyApplication) RequestHelper.appendGetApplication(builder1, activity.userUid, "&dept_code=", activity)).departmentCode,
                    "&ministry_code=", activity)).ministryCode).append("&action=get-judgments&selected_day=").append(refId).toString();
        }
        Log.e("mdJudgementsAPI: ", requestUrl);
        ParamsRequest request = new ParamsRequest(activity, requestUrl, new ResponseHandler2(activity, 12), new ResponseHandler2(activity, 13), 18);
        request.retryPolicy = new TimeoutRetryPolicy(10000);
        HttpQueue queue = new HttpQueue();
        RequestHelper.send(queue, request, queue, 25);
    }

    /**
     * Same default-then-override pattern as fetchMdJudgments, but keyed by token and state_id
     * (aorCode) instead of department and ministry codes.
     */
    public static void fetchHcJudgments(WebviewActivity activity, final String refId) {
        StringBuilder builder = RequestHelper.startLoading(activity, activity, 19);
        RequestHelper.appendString(activity, R.string.host, builder, "?pageid=070002&token=");
        String requestUrl = RequestHelper.appendToString(builder.append(activity.userUid).append("&state_id="), activity.aorCode,
                "&action=get-judgments");
        if (refId != null) {
            StringBuilder builder1 = new StringBuilder();
            RequestHelper.appendString(activity, R.string.host, builder1, "?pageid=070002&token=");
            requestUrl = builder1.append(activity.userUid).append("&state_id=").append(activity.aorCode)
                    .append("&action=get-judgments&selected_day=").append(refId).toString();
        }
        Log.e("hcJudgementsAPI: ", requestUrl);
        ParamsRequest request = new ParamsRequest(activity, requestUrl, new ResponseHandler2(activity, 0), new ResponseHandler2(activity, 1), 13);
        request.retryPolicy = new TimeoutRetryPolicy(10000);
        HttpQueue queue = new HttpQueue();
        RequestHelper.send(queue, request, queue, 19);
    }

    /**
     * Same layout as fetchMdJudgments with action get-officereports. A null refId sends the action
     * without selected_day.
     */
    public static void fetchMdOfficeReports(WebviewActivity activity, final String refId) {
        StringBuilder builder = RequestHelper.startLoading(activity, activity, 24);
        RequestHelper.appendString(activity, R.string.host, builder, "?pageid=130006&token=");
        String requestUrl = RequestHelper.appendToString(builder,
                ((MyApplication) RequestHelper.appendGetApplication(builder,
                ((MyApplication) RequestHelper.appendGetApplication(builder, activity.userUid, "&dept_code=", activity)).departmentCode,
                "&ministry_code=", activity)).ministryCode, "&action=get-officereports");
        if (refId != null) {
            StringBuilder builder1 = new StringBuilder();
            RequestHelper.appendString(activity, R.string.host, builder1, "?pageid=130006&token=");
            requestUrl = builder1.append(((MyApplication) RequestHelper.appendGetApplication(builder1,
                    ((MyApplication) RequestHelper.appendGetApplication(builder1, activity.userUid, "&dept_code=", activity)).departmentCode,
                    "&ministry_code=", activity)).ministryCode).append("&action=get-officereports&selected_day=").append(refId)
                    .toString();
        }
        Log.e("mdOrAPI: ", requestUrl);
        ParamsRequest request = new ParamsRequest(activity, requestUrl, new ResponseHandler2(activity, 8), new ResponseHandler2(activity, 9), 16);
        request.retryPolicy = new TimeoutRetryPolicy(10000);
        HttpQueue queue = new HttpQueue();
        RequestHelper.send(queue, request, queue, 23);
    }

    /**
     * HC variant of the office-report call. state_id comes from aorCode, and a non-null refId adds
     * selected_day.
     */
    public static void fetchHcOfficeReports(WebviewActivity activity, final String refId) {
        StringBuilder builder = RequestHelper.startLoading(activity, activity, 18);
        RequestHelper.appendString(activity, R.string.host, builder, "?pageid=070002&token=");
        String requestUrl = RequestHelper.appendToString(builder.append(activity.userUid).append("&state_id="), activity.aorCode,
                "&action=get-officereports");
        if (refId != null) {
            StringBuilder builder1 = new StringBuilder();
            RequestHelper.appendString(activity, R.string.host, builder1, "?pageid=070002&token=");
            requestUrl = builder1.append(activity.userUid).append("&state_id=").append(activity.aorCode)
                    .append("&action=get-officereports&selected_day=").append(refId).toString();
        }
        Log.e("hcOrAPI: ", requestUrl);
        ParamsRequest request = new ParamsRequest(activity, requestUrl, new ResponseHandler4(activity, 28), new ResponseHandler4(activity, 29), 12);
        request.retryPolicy = new TimeoutRetryPolicy(10000);
        HttpQueue queue = new HttpQueue();
        RequestHelper.send(queue, request, queue, 17);
    }

    /**
     * Order requests for the ministry or department user. The action is get-orders, with an
     * optional selected_day when refId is non-null.
     */
    public static void fetchMdDailyOrders(WebviewActivity activity, final String refId) {
        StringBuilder builder = RequestHelper.startLoading(activity, activity, 25);
        RequestHelper.appendString(activity, R.string.host, builder, "?pageid=130006&token=");
        String requestUrl = RequestHelper.appendToString(builder,
                ((MyApplication) RequestHelper.appendGetApplication(builder,
                ((MyApplication) RequestHelper.appendGetApplication(builder, activity.userUid, "&dept_code=", activity)).departmentCode,
                "&ministry_code=", activity)).ministryCode, "&action=get-orders");
        if (refId != null) {
            StringBuilder builder1 = new StringBuilder();
            RequestHelper.appendString(activity, R.string.host, builder1, "?pageid=130006&token=");
            requestUrl = builder1.append(((MyApplication) RequestHelper.appendGetApplication(builder1,
                    ((MyApplication) RequestHelper.appendGetApplication(builder1, activity.userUid, "&dept_code=", activity)).departmentCode,
                    "&ministry_code=", activity)).ministryCode).append("&action=get-orders&selected_day=").append(refId).toString();
        }
        Log.e("mdDoAPI: ", requestUrl);
        ParamsRequest request = new ParamsRequest(activity, requestUrl, new ResponseHandler2(activity, 10), new ResponseHandler2(activity, 11), 17);
        request.retryPolicy = new TimeoutRetryPolicy(10000);
        HttpQueue queue = new HttpQueue();
        RequestHelper.send(queue, request, queue, 24);
    }

    /**
     * HC order requests. Same structure as fetchHcOfficeReports with action get-orders.
     */
    public static void fetchHcDailyOrders(WebviewActivity activity, final String refId) {
        StringBuilder builder = RequestHelper.startLoading(activity, activity, 17);
        RequestHelper.appendString(activity, R.string.host, builder, "?pageid=070002&token=");
        String requestUrl = RequestHelper.appendToString(builder.append(activity.userUid).append("&state_id="), activity.aorCode,
                "&action=get-orders");
        if (refId != null) {
            StringBuilder builder1 = new StringBuilder();
            RequestHelper.appendString(activity, R.string.host, builder1, "?pageid=070002&token=");
            requestUrl = builder1.append(activity.userUid).append("&state_id=").append(activity.aorCode)
                    .append("&action=get-orders&selected_day=").append(refId).toString();
        }
        Log.e("hcDoAPI: ", requestUrl);
        ParamsRequest request = new ParamsRequest(activity, requestUrl, new ResponseHandler4(activity, 26), new ResponseHandler4(activity, 27), 11);
        request.retryPolicy = new TimeoutRetryPolicy(10000);
        HttpQueue queue = new HttpQueue();
        RequestHelper.send(queue, request, queue, 16);
    }

    /**
     * Action get-ia-otherdocs. Unlike the sibling Md methods, the success handler also receives
     * refId, which may be null when no day was chosen.
     */
    public static void fetchMdCounterFiled(WebviewActivity activity, final String refId) {
        StringBuilder builder = RequestHelper.startLoading(activity, activity, 27);
        RequestHelper.appendString(activity, R.string.host, builder, "?pageid=130006&token=");
        String requestUrl = RequestHelper.appendToString(builder,
                ((MyApplication) RequestHelper.appendGetApplication(builder,
                ((MyApplication) RequestHelper.appendGetApplication(builder, activity.userUid, "&dept_code=", activity)).departmentCode,
                "&ministry_code=", activity)).ministryCode, "&action=get-ia-otherdocs");
        if (refId != null) {
            StringBuilder builder1 = new StringBuilder();
            RequestHelper.appendString(activity, R.string.host, builder1, "?pageid=130006&token=");
            requestUrl = builder1.append(((MyApplication) RequestHelper.appendGetApplication(builder1,
                    ((MyApplication) RequestHelper.appendGetApplication(builder1, activity.userUid, "&dept_code=", activity)).departmentCode,
                    "&ministry_code=", activity)).ministryCode).append("&action=get-ia-otherdocs&selected_day=").append(refId)
                    .toString();
        }
        Log.e("mdCouterFiledAPI: ", requestUrl);
        ParamsRequest request = new ParamsRequest(activity, requestUrl, new ResponseHandler(activity, refId, 5), new ResponseHandler2(activity, 15), 19);
        request.retryPolicy = new TimeoutRetryPolicy(10000);
        HttpQueue queue = new HttpQueue();
        RequestHelper.send(queue, request, queue, 26);
    }

    /**
     * Starts loading with runOnUiThread and queues the request directly with its own finished
     * listener, rather than through startLoading and RequestHelper.send like the other Hc methods.
     * The URL pattern with the optional selected_day is the same.
     */
    public static void fetchHcCounterFiled(WebviewActivity activity, final String refId) {
        activity.runOnUiThread(new ShowLoadingRunnable(activity, 19));
        StringBuilder builder = new StringBuilder();
        RequestHelper.appendString(activity, R.string.host, builder, "?pageid=070002&token=");
        String requestUrl = RequestHelper.appendToString(builder.append(activity.userUid).append("&state_id="), activity.aorCode,
                "&action=get-ia-otherdocs");
        if (refId != null) {
            StringBuilder builder1 = new StringBuilder();
            RequestHelper.appendString(activity, R.string.host, builder1, "?pageid=070002&token=");
            requestUrl = builder1.append(activity.userUid).append("&state_id=").append(activity.aorCode)
                    .append("&action=get-ia-otherdocs&selected_day=").append(refId).toString();
        }
        Log.e("hcCouterFiledAPI: ", requestUrl);
        BaseRequest request = new ParamsRequest(activity, requestUrl, new ResponseHandler(activity, refId, 10), new ResponseHandler3(activity, 20), 27);
        request.retryPolicy = new TimeoutRetryPolicy(10000);
        HttpQueue queue = new HttpQueue();
        queue.add(request);
        queue.addFinishedListener(new DelegatingCallback(queue, 19));
    }

    /**
     * The URL token here is loginTokenId, not userUid. It may hold the stored "login_token_id" or
     * a userUid written earlier by another fetch method. For "cji" users it is overwritten with
     * userUid, and mainUserType is set to "14", before the URL is built.
     */
    public static void fetchEfilingDocs(WebviewActivity activity, final String actionval, final String diaryNo, final String diaryYear) {
        activity.runOnUiThread(new ShowLoadingRunnable(activity, 17));
        if (activity.userType.equals("cji") ) {
            activity.loginTokenId = activity.userUid;
            activity.mainUserType = "14";
        }
        StringBuilder builder = new StringBuilder();
        RequestHelper.appendString(activity, R.string.host, builder, "?pageid=050001&token=");
        String requestUrl = builder.append(activity.loginTokenId).toString();
        // diaryNo, actionval and diaryYear reach FormRequest in that order, which differs from
        // this method's parameters.
        BaseRequest request = new FormRequest(activity, requestUrl, new ResponseHandler3(activity, 16), new ResponseHandler3(activity, 17), diaryNo, actionval, diaryYear, 2);
        request.retryPolicy = new TimeoutRetryPolicy(10000);
        HttpQueue queue = new HttpQueue();
        queue.add(request);
        queue.addFinishedListener(new DelegatingCallback(queue, 17));
        try {
            Log.e("EfilingDocRequest ", requestUrl + "&" + new String(request.getBody()));
        } catch (RequestBodyException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The activity argument is not read. The pattern gives a two-digit day, a two-digit month and
     * a four-digit year joined by hyphens. Locale.ENGLISH keeps the digits ASCII on every device.
     */
    public static String currentDate(WebviewActivity activity) {
        return new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(new Date());
    }

    /**
     * hh is the 12-hour clock, so the "a" marker supplies the English AM/PM text needed to tell
     * morning from afternoon.
     */
    public static String currentDateTime(WebviewActivity activity) {
        return new SimpleDateFormat("dd/MM/yyyy - hh:mm a", Locale.ENGLISH).format(new Date());
    }

    /**
     * Collects every active follow row as an object with dryno and nextdate under the key
     * "CheckListingDate" and posts it to page 060001 as the request body. With two rows the body
     * is {"CheckListingDate":[{"dryno":..,"nextdate":..},{..}]}. bol stays false when there are no
     * rows, and then nothing is sent.
     */
    public final void sendListingDates() {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray1 = new JSONArray();
        boolean bol = false;
        // The writable handle is kept in the shared database field and closed at the end of this
        // method. The network request runs on its own and does not use it.
        database = dbHelper.getWritableDatabase();
        for (int i = 0; i < dbHelper.loadActiveFollows().size(); i++) {
            bol = true;
            HashMap<String, String>details = dbHelper.loadActiveFollows().get(i);
            String diary = details.get("diaryno");
            String nexDate = details.get("nextdate");

            JSONObject jo_inside = new JSONObject();
            try {
                jo_inside.put("dryno",  diary);
                jo_inside.put("nextdate", nexDate);
                // A row that fails to serialise is printed and skipped, and the remaining rows are
                // still added.
                jsonArray1.put(jo_inside);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                jsonObject.put("CheckListingDate", jsonArray1);
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if(bol){
            Log.e("jsonlistingdate", jsonObject.toString());
            String matterIdlist = jsonObject.toString();
            // The loading runnable and the request are created only when at least one row exists.
            runOnUiThread(new ShowLoadingRunnable(this, 4));
            StringBuilder builder = new StringBuilder();
            RequestHelper.appendString(this, R.string.host, builder, "?pageid=060001&token=");
            String requestUrl = builder.append(userUid).toString();
            Log.e("RequestURL: ", requestUrl);
            // matterIdlist is the JSON text given to WebRequestParams. The two ResponseHandler2
            // selectors handle success and error.
            BaseRequest request = new WebRequestParams(this, requestUrl, new ResponseHandler2(this, 25), new ResponseHandler2(this, 26), matterIdlist, 5);
            request.retryPolicy = new TimeoutRetryPolicy(10000);
            HttpQueue queue = new HttpQueue();
            queue.add(request);
            queue.addFinishedListener(new DelegatingCallback(queue, 3));
        }
        // Closed whether or not a request was sent.
        database.close();
    }

    /**
     * Builds {"CasesList":[...]} from the rows searchFollows returns for key, each with diary
     * number, case number, party name, status, next date and creation date. Unlike
     * sendListingDates, the object is always handed to JsonCallRunnable, with selector 0, so an
     * empty search delivers an empty array.
     */
    public final void sendCasesList(String key) {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray1 = new JSONArray();
        database = dbHelper.getWritableDatabase();
        for (int i = 0; i < dbHelper.searchFollows(key).size(); i++) {
            HashMap<String, String>details = dbHelper.searchFollows(key).get(i);
            String diary = details.get("diaryno");
            String caseno = details.get("caseno");
            String partyname = details.get("partyname");
            String caseStatus = details.get("status");
            String nexDate = details.get("nextdate");
            String createdDate = details.get("createdon");
            JSONObject jo_inside = new JSONObject();
            try {
                jo_inside.put("dryno", diary);
                jo_inside.put("caseno", caseno);
                jo_inside.put("partyname", partyname);
                jo_inside.put("status", caseStatus);
                jo_inside.put("nextdate", nexDate);
                jo_inside.put("createddate", createdDate);
                jsonArray1.put(jo_inside);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Runs once after the loop, so the array holds every matching row when it is stored and
        // appended to jsonArray.
        try {
            jsonObject.put("CasesList", jsonArray1);
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsondata", jsonObject.toString());
        // JsonCallRunnable runs on the UI thread, where the WebView may be touched.
        runOnUiThread(new JsonCallRunnable(this, jsonObject, 0));

        database.close();
    }

    /**
     * Reads the judge reports for caseno and strips double quotes from each field before building
     * {"ReportsR":[...]}, which is passed to JsonCallRunnable with selector 1. The key is the
     * concatenation "Reports" + "R", which keeps it apart from the "Reports" key used by
     * sendJudgmentReports.
     */
    public final void sendOfficeReports(String caseno) {
        JSONObject jo = new JSONObject();
        JSONArray ja1 = new JSONArray();
        database = dbHelper.getWritableDatabase();
        for (int i = 0; i < dbHelper.searchJudgeReports(caseno).size(); i++) {
            HashMap<String, String> details = dbHelper.searchJudgeReports(caseno).get(i);

            String diaryno = details.get("diaryno");
            String diarymatter = details.get("diarymatter");
            String party = details.get("party");
            String listingdate = details.get("listingdate");
            JSONObject jo_inside = new JSONObject();

            // replace is called on each value, so every row must have diaryno, diarymatter, party
            // and listingdate; a missing key would give null here. For example, a party value of
            // "\"A vs B\"" becomes "A vs B".
            diaryno = diaryno.replace("\"", "");
            diarymatter = diarymatter.replace("\"", "");
            party = party.replace("\"", "");
            listingdate = listingdate.replace("\"", "");
            try {
                jo_inside.put("dryno", diaryno);
                jo_inside.put("drymatter", diarymatter);
                jo_inside.put("party", party);
                jo_inside.put("listingdate", listingdate);
                ja1.put(jo_inside);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.e("officeReportDno", details.get("diaryno"));
            Log.e("officeReportDno", details.get("diarymatter"));
        }
        try {
            jo.put("Reports" + "R", ja1);
            jsonArray.put(jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.e("ReportsDataR", jo.toString());
        runOnUiThread(new JsonCallRunnable(this, jo, 1));
        database.close();
    }

    /**
     * Reads the judgment rows for caseno into {"Reports":[...]}, which is passed to
     * JsonCallRunnable with selector 2. Double quotes are removed from the diary number, case
     * number and judgment dates. Single quotes in bench and judgmentby become the HTML entity
     * &#39;. The party and advocate names are copied as they are.
     */
    public final void sendJudgmentReports(String caseno) {
        JSONObject jo = new JSONObject();
        JSONArray ja1 = new JSONArray();
        database = dbHelper.getWritableDatabase();
        for (int i = 0; i < dbHelper.searchRopJudgments(caseno).size(); i++) {
            HashMap<String, String> details = dbHelper.searchRopJudgments(caseno).get(i);
            String id = details.get("id");
            String diaryno = details.get("diaryno");
            String caseNo = details.get("caseno");
            String petname = details.get("petname");
            String resname = details.get("resname");
            String petadv = details.get("petadv");
            String resadv = details.get("resadv");
            String bench = details.get("bench");
            String judgeby = details.get("judgmentby");
            String judgedate = details.get("judgment_dates");
            String judgflag = details.get("flag");
            JSONObject jo_inside = new JSONObject();
            // Each row must have these five keys, since replace is called on them. A bench of
            // "A'B" becomes "A&#39;B".
            diaryno = diaryno.replace("\"", "");
            caseNo = caseNo.replace("\"", "");
            bench = bench.replace("'", "&#39;");
            judgeby = judgeby.replace("'", "&#39;");
            judgedate = judgedate.replace("\"", "");
            try {
                jo_inside.put("id", id);
                jo_inside.put("dryno", diaryno);
                jo_inside.put("caseno", caseNo);
                jo_inside.put("petname", petname);
                jo_inside.put("resname", resname);
                jo_inside.put("petadv", petadv);
                jo_inside.put("resadv", resadv);
                jo_inside.put("bench", bench);
                jo_inside.put("judgmentby", judgeby);
                jo_inside.put("judgmentdate", judgedate);
                jo_inside.put("flag", judgflag);
                ja1.put(jo_inside);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.e("RopJudgmentDno", details.get("diaryno"));
        }
        try {
            jo.put("Reports", ja1);
            jsonArray.put(jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.e("ReportsData", jo.toString());
        // Logs the whole shared accumulator, which by now includes objects from earlier send calls
        // on this activity.
        Log.e("jsonAllDiaries", jsonArray.toString());
        runOnUiThread(new JsonCallRunnable(this, jo, 2));
        database.close();
    }

    /**
     * When the WebView is showing the page titled "Display Board", every callback and message
     * posted to handler is removed. A null token matches all of them, so none runs after the
     * activity is stopped. On any other page, queued handler work is kept.
     */
    @Override
    public final void onStop() {
        if ("Display Board".equals(webView.getTitle())) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onStop();
    }

    /**
     * The parameter requestCode shadows the field, so this.requestCode is needed to compare with
     * the field's value of 1. On a matching OK result the activity finishes. Before that,
     * MainActivity is started unless the "justloggedin" preference is true.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
            if (!prefs.getBoolean("justloggedin", false)) {
                startActivity(new Intent(WebviewActivity.this, MainActivity.class));
            }
            finish();
        }
    }

    /**
     * Each time the activity is destroyed, including on a configuration change, "languageChanged"
     * is set to true in the same preference file. apply writes to disk in the background and does
     * not block teardown.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        prefsEditor = WebviewActivity.this.getSharedPreferences("UserCredsPref", Context.MODE_PRIVATE).edit();
        prefsEditor.putBoolean("languageChanged", true);
        prefsEditor.apply();
    }

}
