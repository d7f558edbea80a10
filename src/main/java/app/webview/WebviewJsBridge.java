/*
 * Exposes methods that script running in a WebView page can call. Each call is turned into one of
 * a few actions: finishing the host activity or launching another one with "title", "page" and
 * "type" extras; writing shared state on the hosting WebviewActivity, its SharedPreferences or the
 * MyApplication object; reading and writing the local userfollow, judgereports and ropjudgment
 * tables; or building a URL from the host string resource and sending a request through a new
 * HttpQueue. All state passes through the one activity held by the bridge. Several URLs read
 * activity fields such as userUid, loginTokenId, aorCode and daCode, so those must be set before
 * script calls in. Methods marked @JavascriptInterface are invoked off the UI thread, so dialogs
 * and WebView actions are posted with runOnUiThread.
 */
package app.webview;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.selteza.sciapp.MainActivity;
import com.selteza.sciapp.MyApplication;
import com.selteza.sciapp.PdfViewerActivity;
import com.selteza.sciapp.R;
import com.selteza.sciapp.WebviewActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import net.RequestBodyException;
import net.TimeoutRetryPolicy;
import net.HttpQueue;
import request.BaseRequest;

/**
 * Arguments come from page script as strings. Where a method calls equals() on one of them, such
 * as flag, searchBy, type or userType, a null from script throws NullPointerException before any
 * other work is done.
 */
public final class WebviewJsBridge {

    /**
     * Every method reads and writes fields on this activity, including database, prefsEditor,
     * userUid, aorCode and loginTokenId. Values one call stores are therefore seen by later calls
     * on the same bridge.
     */
    public final WebviewActivity activity;

    /**
     * Besides keeping the activity, the constructor writes the given context into
     * activity.context. The toasts in showToast, addCase, addReports and addRopJudgment use that
     * context, so building a bridge replaces whatever context the activity held before.
     */
    public WebviewJsBridge(WebviewActivity webviewActivity, Context context) {
        this.activity = webviewActivity;
        webviewActivity.context = context;
    }

    @JavascriptInterface
    public void goBack() {
        // Only the current screen is closed. Navigation returns to whatever activity sits below it
        // on the back stack.
        this.activity.finish();
    }

    @JavascriptInterface
    public void goHome() {
        // goHome starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP and does not finish this
        // activity itself. If a MainActivity instance is already in the task, the flag clears the
        // activities above it, this one included. Compare gotoHome, which sends no flag and calls
        // finish() explicitly.
        Intent intent = new Intent(this.activity.getApplicationContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.activity.startActivity(intent);
    }

    @JavascriptInterface
    public void showToast(final String message) {
        // Uses the context stored by the constructor, not the activity itself, and shows the text
        // with the short duration.
        Toast.makeText(this.activity.context, message, Toast.LENGTH_SHORT).show();
    }

    @JavascriptInterface
    public void printLog(String message) {
        // Script messages are written at error level under one fixed tag, so they can be filtered
        // apart from the request logs below.
        Log.e("PrintLogData", message);
    }

    @JavascriptInterface
    public void getCauseList(final String flag) {
        // The flag "0" passes the activity's current date to the fetch. Any other value, "1" for
        // example, passes null instead.
        WebviewActivity.fetchCauseListAor(this.activity, flag.equals("0") ? WebviewActivity.currentDate(this.activity) : null);
    }

    @JavascriptInterface
    public void getCauseListCalendar(final String select) {
        // The StringBuilder returned by startLoading with code 4 becomes the URL base: the host
        // resource and the page id query are appended to it. The same code 4 is later given to the
        // DelegatingTask listener, pairing the loading call with its completion.
        String url = RequestHelper.startLoading(this.activity, this.activity, 4).append(this.activity.getString(R.string.host))
                .append("?pageid=010001").toString();
        Log.e("RequestURL: ", url);
        // The selection string goes to WebRequestParams as its body value with mode 2. The two
        // ResponseHandler4 callbacks differ only in their codes, 6 and 7.
        BaseRequest jsonObjRequest = new WebRequestParams(this.activity, url, new ResponseHandler4(this.activity, 6), new ResponseHandler4(this.activity, 7), select, 2);
        // This fetch uses a timeout value of 10000. The login, registration and password calls
        // further down use 30000.
        jsonObjRequest.retryPolicy = new TimeoutRetryPolicy(10000);
        // Each call builds its own HttpQueue. The request is added first, and the finished
        // listener is attached after it.
        HttpQueue queue = new HttpQueue();
        queue.add(jsonObjRequest);
        queue.addFinishedListener(new DelegatingTask(queue, 4));
        // getBody() is called only to log the full request. The request is already queued at this
        // point, so a RequestBodyException here is printed and does not stop the request.
        try {
            Log.e("CauselistRequestAOR ", url + "&" + new String(jsonObjRequest.getBody()));
        } catch (RequestBodyException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void getAorCases(String value) {
        String url = RequestHelper.startLoading(this.activity, this.activity, 5).append(this.activity.getString(R.string.host))
                .append("?pageid=010002").toString();
        Log.e("RequestURL: ", url);
        // Unlike the calendar call, this request has no body field taken from the script argument.
        // The first callback is a ResponseHandler labelled "AOR Cases" with code 2, and the second
        // is ResponseHandler4 with code 8.
        ParamsRequest jsonObjRequest = new ParamsRequest(this.activity, url, new ResponseHandler(this.activity, "AOR Cases", 2), new ResponseHandler4(this.activity, 8), 2);
        jsonObjRequest.retryPolicy = new TimeoutRetryPolicy(10000);
        HttpQueue queue = new HttpQueue();
        // RequestHelper.send receives the queue twice, along with code 5. That code matches the
        // startLoading call above. It stands in for the add plus addFinishedListener pair written
        // out in other methods.
        RequestHelper.send(queue, jsonObjRequest, queue, 5);
        try {
            Log.e("AllCasesRequestAOR ", url + "&" + new String(jsonObjRequest.getBody()));
        } catch (RequestBodyException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void showDialog(String message) {
        // The dialog task gets this bridge and code 4 and runs on the UI thread, because a dialog
        // cannot be built from the bridge thread.
        this.activity.runOnUiThread(new tasks.DialogUiTask(this, 4, message));
    }

    @JavascriptInterface
    public void submitDailyOrder(String searchBy, String caseType, String judge, String diaryNumber, String caseNumber, String caseYear, String reportable, String ropFromDate, String ropToDate, String searchTitle, String partyName) {
        Log.e("SearchBy: ", searchBy);
        Log.e("CaseType: ", caseType);
        Log.e("Judge: ", judge);
        Log.e("DiaryNumber: ", diaryNumber);
        Log.e("CaseNumber: ", caseNumber);
        Log.e("CaseYear: ", caseYear);
        Log.e("Reportable: ", reportable);
        Log.e("ROPFromDate: ", ropFromDate);
        Log.e("ROPToDate: ", ropToDate);
        Log.e("PartyName: ", partyName);
        Log.e("Search Title: ", searchTitle);
        WebviewActivity.fetchDailyOrders(this.activity, searchBy, caseType, judge, diaryNumber, caseNumber, caseYear, reportable, ropFromDate, ropToDate, searchTitle, partyName);
    }

    @JavascriptInterface
    public void submitDailyOrderOO(String date) {
        Log.e("Date: ", date);
        // The officer-official variant fixes searchBy to "officer-official" and puts the date in
        // the ropFromDate position, the eighth argument. All other fields are null.
        WebviewActivity.fetchDailyOrders(this.activity, "officer-official", null, null, null, null, null, null, date, null, null, null);
    }

    @JavascriptInterface
    public void submitDailyOrderHC(String date) {
        Log.e("Date: ", date);
        // Each HC and MD variant below forwards only the date to its own fetch helper. They differ
        // from each other only in which WebviewActivity method they call.
        WebviewActivity.fetchHcDailyOrders(this.activity, date);
    }

    @JavascriptInterface
    public void submitDailyOrderMD(String date) {
        Log.e("Date: ", date);
        WebviewActivity.fetchMdDailyOrders(this.activity, date);
    }

    @JavascriptInterface
    public void submitJudgments(String searchBy, String caseType, String judge, String diaryNumber, String caseNumber, String caseYear, String reportable, String ropFromDate, String ropToDate, String searchTitle, String partyName) {
        Log.e("SearchBy: ", searchBy);
        Log.e("CaseType: ", caseType);
        Log.e("Judge: ", judge);
        Log.e("DiaryNumber: ", diaryNumber);
        Log.e("CaseNumber: ", caseNumber);
        Log.e("CaseYear: ", caseYear);
        Log.e("Reportable: ", reportable);
        Log.e("ROPFromDate: ", ropFromDate);
        Log.e("ROPToDate: ", ropToDate);
        Log.e("PartyName: ", partyName);
        Log.e("Search Title: ", searchTitle);
        // The same eleven fields as submitDailyOrder, sent to fetchRopJudgements in parameter
        // order.
        WebviewActivity.fetchRopJudgements(this.activity, searchBy, caseType, judge, diaryNumber, caseNumber, caseYear, reportable, ropFromDate, ropToDate, searchTitle, partyName);
    }

    @JavascriptInterface
    public void submitJudgmentsHC(String date) {
        Log.e("Date: ", date);
        WebviewActivity.fetchHcJudgments(this.activity, date);
    }

    @JavascriptInterface
    public void submitJudgmentsMD(String date) {
        Log.e("Date: ", date);
        WebviewActivity.fetchMdJudgments(this.activity, date);
    }

    @JavascriptInterface
    public void submitCounterFiledHC(String date) {
        Log.e("Date: ", date);
        WebviewActivity.fetchHcCounterFiled(this.activity, date);
    }

    @JavascriptInterface
    public void submitCounterFiledMD(String date) {
        Log.e("Date: ", date);
        WebviewActivity.fetchMdCounterFiled(this.activity, date);
    }

    @JavascriptInterface
    public void submitCauseList(final String first, final String second, final String third, final String fourth, final String fifth, final String sixth) {
        Log.e("RETURN: ", first);
        Log.e("RETURN: ", second);
        Log.e("RETURN: ", third);
        Log.e("RETURN: ", fourth);
        Log.e("RETURN: ", fifth);
        Log.e("RETURN: ", sixth);
        // The six values are only logged here. The launcher takes them, together with this bridge,
        // and runs on the UI thread.
        this.activity.runOnUiThread(new CauseListLauncher(this, first, second, third, fourth, fifth, sixth));
    }

    @JavascriptInterface
    public void submitOfficeReport(String searchBy, String caseType, String diaryNumber, String caseNumber, String caseYear, String searchTitle, String partyName) {
        Log.e("SearchBy: ", searchBy);
        Log.e("CaseType: ", caseType);
        Log.e("DiaryNumber: ", diaryNumber);
        Log.e("CaseNumber: ", caseNumber);
        Log.e("CaseYear: ", caseYear);
        Log.e("Search Title: ", searchTitle);
        // partyName is not logged but is still forwarded to fetchOfficeReports as the last
        // argument.
        WebviewActivity.fetchOfficeReports(this.activity, searchBy, caseType, diaryNumber, caseNumber, caseYear, searchTitle, partyName);
    }

    @JavascriptInterface
    public void submitOfficeReportOO(String date) {
        Log.e("Date: ", date);
        WebviewActivity.fetchOfficeReportOo(this.activity, date);
    }

    @JavascriptInterface
    public void submitOfficeReportHC(String date) {
        Log.e("Date: ", date);
        WebviewActivity.fetchHcOfficeReports(this.activity, date);
    }

    @JavascriptInterface
    public void submitOfficeReportMD(String date) {
        Log.e("Date: ", date);
        WebviewActivity.fetchMdOfficeReports(this.activity, date);
    }

    @JavascriptInterface
    public void getOfficeReport(String selection) {
        // The selection "officer-official" does nothing at all. Any other value becomes the
        // caseType argument of an "aor" office report fetch titled "Office Report". gotonextpage
        // and gotoprevpage make the same call with "next" or "pre" in the third position.
        if (!selection.equals("officer-official")) {
            WebviewActivity.fetchOfficeReports(this.activity, "aor", selection, null, null, null, "Office Report", null);
        }
    }

    @JavascriptInterface
    public void reloadPage() {
        // WebviewControlTask picks its action from the integer. This bridge uses 0 after a local
        // search, 1 to reload, 2 to log out, 3 before page navigation, 4 after adding a case, and
        // 5 and 6 for the followed and not-followed results.
        this.activity.runOnUiThread(new WebviewControlTask(this, 1));
    }

    @JavascriptInterface
    public void viewCase(String diaryNo, String diaryYear) {
        Log.e("Diary No: ", diaryNo);
        Log.e("Diary Year: ", diaryYear);
        StringBuilder builder = new StringBuilder();
        RequestHelper.appendString(this.activity, R.string.host, builder, "?pageid=030001&token=");
        // Builds host?pageid=030001&token=<userUid>&d_no=<diaryNo>&d_yr=<diaryYear> with the
        // values appended as given. For diary 123 of 2020 the query ends "&d_no=123&d_yr=2020".
        String url = builder.append(this.activity.userUid).append("&d_no=").append(diaryNo).append("&d_yr=").append(diaryYear).toString();
        Intent intent = new Intent(this.activity, WebviewActivity.class);
        // The new WebviewActivity keeps the current title and is given type "url", so the page
        // extra is treated as a full URL to load.
        intent.putExtra("title", this.activity.title);
        intent.putExtra("page", url);
        intent.putExtra("type", "url");
        this.activity.startActivity(intent);
    }

    @JavascriptInterface
    public void submitCaseStatus(String searchBy, String diaryNumber, String diaryNumberYear, String caseType, String caseYear, String caseNumber, String partyType, String partyName, String caseYearParty, String partyStatus) {
        Log.e("SearchBy: ", searchBy);
        Log.e("DiaryNumber: ", diaryNumber);
        Log.e("DiaryNumberYear: ", diaryNumberYear);
        Log.e("CaseType: ", caseType);
        Log.e("CaseYear: ", caseYear);
        Log.e("CaseNumber: ", caseNumber);
        Log.e("PartyType: ", partyType);
        Log.e("PartyName: ", partyName);
        Log.e("CaseYearParty: ", caseYearParty);
        Log.e("PartyStatus: ", partyStatus);
        // Only the exact value "partyname" takes this branch, which uses page id 160001 and
        // capitalised parameter names. "partyname_cm" falls to the else branch, whose query uses
        // lowercase names such as party_type and ppd.
        if (searchBy.equals("partyname")) {
            StringBuilder builder = new StringBuilder();
            RequestHelper.appendString(this.activity, R.string.host, builder, "?pageid=160001&token=");
            // Example: year 2019, status P, type 1 and name X give
            // host?pageid=160001&token=UID&PartyYear=2019&PartyStatus=P&PartyType=1&PartyName=X.
            // No value is encoded.
            String url = builder.append(this.activity.userUid).append("&PartyYear=").append(caseYearParty).append("&PartyStatus=").append(partyStatus)
                    .append("&PartyType=").append(partyType).append("&PartyName=").append(partyName).toString();
            Intent intent = new Intent(this.activity, WebviewActivity.class);
            intent.putExtra("title", this.activity.title);
            intent.putExtra("page", url);
            intent.putExtra("type", "url");
            this.activity.startActivity(intent);
        } else {
            StringBuilder builder = new StringBuilder();
            RequestHelper.appendString(this.activity, R.string.host, builder, "?pageid=030001&token=");
            String url = builder.append(this.activity.userUid).toString();
            // Any searchBy containing "_cm" swaps the base to page id 060003. The base built just
            // above is then dropped. Example: "casenumber_cm" with number 45, year 2019 and type 3
            // gives host?pageid=060003&token=UID&cn=45&cy=2019&ct=3.
            if (searchBy.contains("_cm")) {
                StringBuilder cmBuilder = new StringBuilder();
                RequestHelper.appendString(this.activity, R.string.host, cmBuilder, "?pageid=060003&token=");
                url = cmBuilder.append(this.activity.userUid).toString();
            }
            String query;
            if (searchBy.equals("diarynumber") || searchBy.equals("diarynumber_cm")) {
                query = "&d_no=" + diaryNumber + "&d_yr=" + diaryNumberYear;
            } else if (searchBy.equals("casenumber") || searchBy.equals("casenumber_cm")) {
                query = "&cn=" + caseNumber + "&cy=" + caseYear + "&ct=" + caseType;
            } else if (searchBy.equals("partyname") || searchBy.equals("partyname_cm")) {
                query = "&party_type=" + partyType + "&partyname=" + partyName + "&partyyear=" + caseYearParty + "&ppd=" + partyStatus;
            } else {
                // Any other searchBy leaves query null. String concatenation below then appends
                // the text "null" to the URL.
                query = null;
            }
            Log.e("View Case URL: ", url + query);
            Intent intent = new Intent(this.activity, WebviewActivity.class);
            intent.putExtra("title", this.activity.title);
            intent.putExtra("page", url + query);
            intent.putExtra("type", "url");
            this.activity.startActivity(intent);
        }
    }

    @JavascriptInterface
    public void searchLocalDB(String keyword) {
        Log.e("Keyword", keyword);
        // The activity's three send methods run in this order with the same keyword. After them,
        // control task 0 is posted to the UI thread.
        this.activity.sendCasesList(keyword);
        this.activity.sendOfficeReports(keyword);
        this.activity.sendJudgmentReports(keyword);
        this.activity.runOnUiThread(new WebviewControlTask(this, 0));
    }

    /** Whether the query finds a row; the cursor is closed before returning. */
    private boolean found(String sql, String[] args) {
        // The query runs on activity.database, so the caller must open it first. The helper closes
        // only the cursor and leaves the database open for the caller to close.
        Cursor cursor = this.activity.database.rawQuery(sql, args);
        boolean found = cursor.getCount() > 0;
        cursor.close();
        return found;
    }

    @JavascriptInterface
    public void getDryNoYrFinal(String diaryNumber, String diaryYear) {
        Log.e("DiaryNoValue: ", diaryNumber);
        Log.e("DiaryYrValue: ", diaryYear);
        // The lookup happens only when the activity has a mobile number or publicLogin is set.
        // Otherwise nothing is posted, and the page gets neither task 5 nor task 6.
        if (this.activity.mobile != null || this.activity.publicLogin) {
            this.activity.database = this.activity.dbHelper.getWritableDatabase();
            // diaryno holds the number and year joined with no separator, the same way addCase
            // writes it: 123 and 2020 are looked up as "1232020". The value is bound as a LIKE
            // argument with no wildcards added, so it must match the whole stored text.
            if (found("SELECT * FROM userfollow WHERE diaryno LIKE ?", new String[]{diaryNumber + diaryYear})) {
                // A matching row posts task 5 and no match posts task 6. Either way the database
                // is closed right after posting, before the task runs on the UI thread.
                this.activity.runOnUiThread(new WebviewControlTask(this, 5));
            } else {
                this.activity.runOnUiThread(new WebviewControlTask(this, 6));
            }
            this.activity.database.close();
        }
    }

    @JavascriptInterface
    public void addCase(String diaryNumber, String diaryYear, String caseNumber, String partyName, String listingDate, String status) {
        Log.e("DiaryNo: ", diaryNumber);
        Log.e("DiaryYr: ", diaryYear);
        Log.e("CaseNo: ", caseNumber);
        Log.e("PRName: ", partyName);
        Log.e("ListedDate: ", listingDate);
        Log.e("Status: ", status);
        // The stored key joins number and year with no separator, matching the lookup in
        // getDryNoYrFinal. 123 and 2020 are stored as "1232020".
        String diaryAndYear = diaryNumber + diaryYear;
        Log.e("drynodryyr: ", diaryAndYear);
        // The row is inserted without first checking for an existing one, so two calls with the
        // same diary store two rows. addReports and addRopJudgment do check first.
        this.activity.database = this.activity.dbHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("diaryno", diaryAndYear);
        cv.put("caseno", caseNumber);
        cv.put("partyname", partyName);
        cv.put("nextdate", listingDate);
        cv.put("status", status);
        // createdon comes from the activity's currentDateTime helper, so every table's timestamps
        // share one format.
        cv.put("createdon", WebviewActivity.currentDateTime(this.activity));
        this.activity.database.insert("userfollow", null, cv);
        this.activity.database.close();
        Toast.makeText(this.activity.context, "Added Successfully.", Toast.LENGTH_SHORT).show();
        // After the insert and the toast, control task 4 is posted to the UI thread.
        this.activity.runOnUiThread(new WebviewControlTask(this, 4));
    }

    @JavascriptInterface
    public void removeCase(String diaryNumber, String diaryYear) {
        Log.e("DiaryNo: ", diaryNumber);
        Log.e("DiaryYr: ", diaryYear);
        // Deletion goes through a UI-thread prompt task. Mode 2 is used here with number then
        // year, mode 0 for office reports with number then flag, and mode 1 for orders.
        this.activity.runOnUiThread(new DeleteCasePrompt(this, diaryNumber, diaryYear, 2));
    }

    @JavascriptInterface
    public void addReports(String diaryNumber, String dm, String party, String listingDate, String flag) {
        Log.e("DiaryNo: ", diaryNumber);
        Log.e("DiaryMatter: ", dm);
        Log.e("Party: ", party);
        Log.e("ListingDate: ", listingDate);
        this.activity.database = this.activity.dbHelper.getWritableDatabase();
        // A row counts as a duplicate only when both diaryno and flag match, so the same diary can
        // be saved once for each flag. String.valueOf turns a null argument into the text "null"
        // for the lookup, while ContentValues stores null as NULL.
        if (found("SELECT * FROM judgereports WHERE diaryno LIKE ? AND flag LIKE ?", new String[]{String.valueOf(diaryNumber), String.valueOf(flag)})) {
            Toast.makeText(this.activity.context, "Case already added.", Toast.LENGTH_SHORT).show();
        } else {
            ContentValues cv = new ContentValues();
            cv.put("diaryno", diaryNumber);
            cv.put("diarymatter", dm);
            cv.put("party", party);
            cv.put("listingdate", listingDate);
            cv.put("flag", flag);
            cv.put("createdon", WebviewActivity.currentDateTime(this.activity));
            this.activity.database.insert("judgereports", null, cv);

            Toast.makeText(this.activity.context, "Added Successfully.", Toast.LENGTH_SHORT).show();
        }
        // The database is closed on both the duplicate and insert paths. found() has already
        // closed its cursor.
        this.activity.database.close();
    }

    @JavascriptInterface
    public void removeOfficeReport(String diaryNumber, String flag) {
        Log.e("DiaryNo: ", diaryNumber);
        Log.e("DiaryYr: ", flag);
        this.activity.runOnUiThread(new DeleteCasePrompt(this, diaryNumber, flag, 0));
    }

    @JavascriptInterface
    public void addRopJudgment(String diaryNo, String caseno, String petname, String resname, String petadv, String resadv, String bench, String judgmentBy, String judgmentDates, String flag) {
        Log.e("DiaryNo: ", diaryNo);
        Log.e("CaseNo: ", caseno);
        Log.e("PetName: ", petname);
        Log.e("ResName: ", resname);
        Log.e("PetAdv: ", petadv);
        Log.e("ResAdv: ", resadv);
        Log.e("Bench: ", bench);
        Log.e("JudgmentBy: ", judgmentBy);
        Log.e("JudgmentDates: ", judgmentDates);
        this.activity.database = this.activity.dbHelper.getWritableDatabase();
        // Same duplicate rule as addReports, keyed on diaryno and flag, so one diary can have a
        // judgment row for each flag.
        if (found("SELECT * FROM ropjudgment WHERE diaryno LIKE ? AND flag LIKE ?", new String[]{String.valueOf(diaryNo), String.valueOf(flag)})) {
            Toast.makeText(this.activity.context, "Case already added.", Toast.LENGTH_SHORT).show();
        } else {
            ContentValues cv = new ContentValues();
            cv.put("diaryno", diaryNo);
            cv.put("caseno", caseno);
            cv.put("petname", petname);
            cv.put("resname", resname);
            cv.put("petadv", petadv);
            cv.put("resadv", resadv);
            cv.put("bench", bench);
            cv.put("judgmentby", judgmentBy);
            cv.put("judgment_dates", judgmentDates);
            cv.put("flag", flag);
            cv.put("createdon", WebviewActivity.currentDateTime(this.activity));
            // Ten columns plus createdon are written. The parameter judgmentDates maps to the
            // column judgment_dates, and judgmentBy to judgmentby.
            this.activity.database.insert("ropjudgment", null, cv);

            Toast.makeText(this.activity.context, "Added Successfully.", Toast.LENGTH_SHORT).show();
        }
        this.activity.database.close();
    }

    @JavascriptInterface
    public void deleteOrders(String dry, String flag) {
        Log.e("dry", dry);
        Log.e("flag", flag);
        // The prompt receives flag first and dry second, the reverse of this method's parameter
        // order. This differs from removeCase and removeOfficeReport, which pass the diary value
        // first.
        this.activity.runOnUiThread(new DeleteCasePrompt(this, flag, dry, 1));
    }

    @JavascriptInterface
    public void gotoPage(final String title, String url) {
        // Task 3 is posted before the new activity is started. The rest of this method keeps
        // running on the bridge thread.
        this.activity.runOnUiThread(new WebviewControlTask(this, 3));

        Intent intent = new Intent(this.activity, WebviewActivity.class);

        // For the title "PDF" the checks run in order. A URL containing ".htm", which includes
        // ".html", opens unchanged in a WebviewActivity. Otherwise a URL containing "pdf" in any
        // case opens PdfViewerActivity. Anything else is wrapped in the online document viewer.
        // The order matters: "a.pdf.html" stays in the WebView.
        if (title.equals("PDF")) {
            intent.putExtra("type", "url");
            if (url.contains(".html") || url.contains(".htm")) {
                // do nothing
            } else if (url.toLowerCase().contains("pdf")) {
                // The PDF path uses a different extra key, "url" rather than "page", and returns
                // early so the WebviewActivity intent is never started.
                intent = new Intent(this.activity, PdfViewerActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("url", url);
                this.activity.startActivity(intent);
                Log.e("PDF URL: ", url);
                return;
            } else {
                //DO GOOGLEDOC
                url = "https://docs.google.com/gview?embedded=true&url=" + url;
            }
        } else if (!title.equals("Supreme Court") && !title.equals("Supreme Court (New)") && !title.equals("Delhi High Court")) {
            // Only titles outside the three listed court names get type "page". Those three
            // titles, like the .htm PDF case, are given no type extra. The PDF branch sets "url".
            intent.putExtra("type", "page");
        }

        // The URL is passed raw, or with the viewer prefix in the document case. No encoding is
        // applied.
        intent.putExtra("page", url);
        intent.putExtra("title", title);
        this.activity.startActivity(intent);
    }

    @JavascriptInterface
    public void dialNumber(String number) {
        // ACTION_DIAL only opens the dialer with the number filled in. The user still has to place
        // the call, so no call permission is involved.
        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + number));
        this.activity.startActivity(intent);
    }

    @JavascriptInterface
    public void gotoLoginRegister(String title, String url, String lbl, final String val) {
        Intent intent = new Intent(this.activity, WebviewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("page", url);
        intent.putExtra("type", "page");
        intent.putExtra("partytype_lbl", lbl);
        intent.putExtra("partytype_val", val);
        // The result comes back when the child screen calls verifySuccess or submitLanguage. Each
        // sets result -1, which is Activity.RESULT_OK, and finishes. The activity's requestCode
        // field identifies the request.
        this.activity.startActivityForResult(intent, this.activity.requestCode);
    }

    @JavascriptInterface
    public void gotoHome() {
        // A plain start of MainActivity followed by finish() of this screen, unlike goHome, which
        // relies on FLAG_ACTIVITY_CLEAR_TOP.
        this.activity.startActivity(new Intent(this.activity, MainActivity.class));
        this.activity.finish();
    }

    @JavascriptInterface
    public void sendEmpidToServer(String empid) {
        // Only the employee id is sent. registerEmpidToServer calls the same helper with otp, pass
        // and mobile filled in.
        WebviewActivity.fetchOfficer(this.activity, empid, null, null, null);
    }

    @JavascriptInterface
    public void validateToServer(String mobile, String validateKey, String userType) {
        Log.e("Mobile: ", mobile);
        this.activity.runOnUiThread(new ShowLoadingRunnable(this.activity, 10));
        StringBuilder builder = new StringBuilder();
        String pagePath;
        // The user type picks the page id. "officer-official" and "court-master" map to 040004.
        // Five types, including "cla" and "high-court", map to 130002. "cji" maps to 100002.
        // Anything else, including an empty type, maps to 010003. registerToServer uses the same
        // table.
        if (userType.equals("officer-official") || userType.equals("court-master")) {
            pagePath = "?pageid=040004&token=";
        } else if (userType.equals("cla") || userType.equals("media-person") || userType.equals("high-court") || userType.equals("ministry-department") || userType.equals("state-department")) {
            pagePath = "?pageid=130002&token=";
        } else if (userType.equals("cji")) {
            pagePath = "?pageid=100002&token=";
        } else {
            pagePath = "?pageid=010003&token=";
        }
        RequestHelper.appendString(this.activity, R.string.host, builder, pagePath);
        String url = builder.append(this.activity.userUid).toString();
        Log.e("URL : ", url);
        // FormRequest carries mobile, validateKey and userType with mode 1. The first callback
        // also keeps userType, so the response can be handled per user type.
        BaseRequest apiRequest = new FormRequest(this.activity, url, new ResponseHandler(this.activity, userType, 7), new ResponseHandler3(this.activity, 8), mobile, validateKey, userType, 1);
        // Login-type calls use the longer 30000 timeout value. Loading code 10 is paired with
        // listener code 10.
        apiRequest.retryPolicy = new TimeoutRetryPolicy(30000);
        HttpQueue queue = new HttpQueue();
        queue.add(apiRequest);
        queue.addFinishedListener(new DelegatingCallback(queue, 10));
    }

    @JavascriptInterface
    public void setSelectedDepartment(String departmentCode, String departmentName) {
        ((MyApplication) this.activity.getApplication()).departmentCode = departmentCode;
        ((MyApplication) this.activity.getApplication()).selectedDeptName = departmentName;
        // selectedDeptName is also written by setSelectedState and setSelectedMinistry, so the
        // most recent of these calls decides the stored name.
        WebviewActivity.fetchMdCases(this.activity, "total-records");
    }

    @JavascriptInterface
    public void setJcode(String jcode, String name) {
        // Single quotes become the HTML entity &#39; before the name is stored, so A'B is saved as
        // A&#39;B. Both the preference and activity.judgeName hold the escaped form.
        String escapedName = name.replace("'", "&#39;");
        // A fresh editor replaces activity.prefsEditor on each call. apply() writes
        // asynchronously, so the field values set below are visible before the file is written.
        this.activity.prefsEditor = this.activity.getSharedPreferences("UserCredsPref", Context.MODE_PRIVATE).edit();
        this.activity.prefsEditor.putString("jcode", jcode);
        this.activity.prefsEditor.putString("jname", escapedName);
        this.activity.prefsEditor.apply();
        this.activity.judgeCode = jcode;
        this.activity.judgeName = escapedName;
    }

    @JavascriptInterface
    public void setSelectedSection(String section) {
        Log.e("Selected Section ", section);
        ((MyApplication) this.activity.getApplication()).selectedSection = section;
    }

    @JavascriptInterface
    public void setSelectedState(String stateCode, String stateName) {
        ((MyApplication) this.activity.getApplication()).selectedCode = stateCode;
        ((MyApplication) this.activity.getApplication()).selectedDeptName = stateName;
        // aorCode is also read by viewMiscDoc, gotoAllCases and submitCasesIFollowCla. Choosing a
        // state therefore changes the code those later URLs carry.
        this.activity.aorCode = stateCode;
        WebviewActivity.fetchHcCases(this.activity, "total-records");
    }

    @JavascriptInterface
    public void submitFeedbacktoServer(String action, String usercode, String type, String email, String comments) {
        this.activity.runOnUiThread(new ShowLoadingRunnable(this.activity, 5));
        // This URL has no token. Action, user code, type, email and comments travel in the
        // PendingAndFeedbackParams body built with mode 1.
        String url = this.activity.getString(R.string.host) + "?pageid=060002";
        Log.e("RequestURL: ", url);
        BaseRequest jsonObjRequest = new PendingAndFeedbackParams(this.activity, url, new ResponseHandler2(this.activity, 27), new ResponseHandler2(this.activity, 28), action, usercode, type, email, comments, 1);
        jsonObjRequest.retryPolicy = new TimeoutRetryPolicy(10000);
        HttpQueue queue = new HttpQueue();
        queue.add(jsonObjRequest);
        queue.addFinishedListener(new DelegatingCallback(queue, 4));
        try {
            Log.e("FeedbackRequest ", url + "&" + new String(jsonObjRequest.getBody()));
        } catch (RequestBodyException authFailureError) {
            authFailureError.printStackTrace();
        }
    }

    @JavascriptInterface
    public void confirmLogout() {
        // Logout is delegated entirely to control task 2 on the UI thread.
        this.activity.runOnUiThread(new WebviewControlTask(this, 2));
    }

    @JavascriptInterface
    public void sendtoServer(String mobile, String partyType) {
        Log.e("Mobile/PartyType: ", mobile + " / " + partyType);
        this.activity.runOnUiThread(new ShowLoadingRunnable(this.activity, 8));
        StringBuilder builder = new StringBuilder();
        String pagePath;
        // Only "cji" gets its own page id here. Every other party type, officer types included,
        // goes to 010003, unlike the larger table in validateToServer.
        if (partyType.equals("cji")) {
            pagePath = "?pageid=100002&token=";
        } else {
            pagePath = "?pageid=010003&token=";
        }
        RequestHelper.appendString(this.activity, R.string.host, builder, pagePath);
        String url = builder.append(this.activity.userUid).toString();
        BaseRequest strReq = new WebRequestParams(this.activity, url, new ResponseHandler3(this.activity, 5), new ResponseHandler3(this.activity, 6), mobile, 7);
        strReq.retryPolicy = new TimeoutRetryPolicy(30000);
        HttpQueue queue = new HttpQueue();
        queue.add(strReq);
        queue.addFinishedListener(new DelegatingCallback(queue, 8));
        try {
            // The body is appended to the URL with no "&" between them, so this log line differs
            // in shape from the other request logs.
            Log.e("VerifyRequest ", url + new String(strReq.getBody()));
        } catch (RequestBodyException authFailureError) {
            authFailureError.printStackTrace();
        }
    }

    @JavascriptInterface
    public void verifySuccess(String mobile) {
        // Stores the mobile number and sets justloggedin to true. The activity that started this
        // screen for a result can then read these preferences after RESULT_OK.
        this.activity.prefsEditor = this.activity.getSharedPreferences("UserCredsPref", Context.MODE_PRIVATE).edit();
        this.activity.prefsEditor.putString("mobile", mobile);
        this.activity.prefsEditor.putBoolean("justloggedin", true);
        this.activity.prefsEditor.apply();
        // -1 equals Activity.RESULT_OK. Finishing delivers it to the caller of
        // startActivityForResult, such as the one in gotoLoginRegister.
        this.activity.setResult(-1, new Intent());
        this.activity.finish();
    }

    @JavascriptInterface
    public void webcastTermsAction(String type, String url, String values) {
        // Only type and url are forwarded to webcastAction.
        WebviewActivity.webcastAction(this.activity, type, url);
    }

    @JavascriptInterface
    public void viewMiscDoc(String cjino, String day) {
        Log.e("View Doc: ", cjino + " :: " + day);
        StringBuilder builder = RequestHelper.startLoading(this.activity, this.activity, 10);
        // The jcode parameter takes activity.aorCode, which setSelectedState may have set.
        // Example: aorCode 12, cjino 5 and day 2 give
        // host?pageid=100003&jcode=12&diary_no=5&selected_day=2&token=UID.
        RequestHelper.appendString(this.activity, R.string.host, builder, "?pageid=100003&jcode=");
        String url = builder.append(this.activity.aorCode).append("&diary_no=").append(cjino).append("&selected_day=").append(day)
                .append("&token=").append(this.activity.userUid).toString();
        Log.e("MiscDocCjiAPI: ", url);

        ParamsRequest jsonObjRequest = new ParamsRequest(this.activity, url, new ResponseHandler4(this.activity, 14), new ResponseHandler4(this.activity, 15), 5);
        jsonObjRequest.retryPolicy = new TimeoutRetryPolicy(10000);
        HttpQueue queue = new HttpQueue();
        RequestHelper.send(queue, jsonObjRequest, queue, 10);
    }

    @JavascriptInterface
    public void registerToServer(String mobile, String userType, String pass, String otp) {
        Log.e("Mobile: ", mobile);
        Log.e("Aor: ", userType);
        this.activity.runOnUiThread(new ShowLoadingRunnable(this.activity, 9));
        StringBuilder builder = new StringBuilder();
        String pagePath;
        if (userType.equals("officer-official") || userType.equals("court-master")) {
            pagePath = "?pageid=040004&token=";
        } else if (userType.equals("cla") || userType.equals("media-person") || userType.equals("high-court") || userType.equals("ministry-department") || userType.equals("state-department")) {
            pagePath = "?pageid=130002&token=";
        } else if (userType.equals("cji")) {
            pagePath = "?pageid=100002&token=";
        } else {
            pagePath = "?pageid=010003&token=";
        }
        RequestHelper.appendString(this.activity, R.string.host, builder, pagePath);
        String url = builder.append(this.activity.userUid).toString();
        Log.e("URL : ", url);
        // Arguments go to the request in the order userType, mobile, pass, otp, with mode 2.
        // ServerResponseHandler keeps userType and otp for the response. Loading code 9 matches
        // listener code 9.
        BaseRequest apiRequest = new RequestParamsBuilder(this.activity, url, new ServerResponseHandler(this.activity, userType, otp, 3), new ResponseHandler3(this.activity, 7), userType, mobile, pass, otp, 2);
        apiRequest.retryPolicy = new TimeoutRetryPolicy(30000);
        HttpQueue queue = new HttpQueue();
        queue.add(apiRequest);
        queue.addFinishedListener(new DelegatingCallback(queue, 9));
    }

    @JavascriptInterface
    public void setSelectedBoDa(String boDa) {
        // Both paths end with selectedBoDa equal to the argument. The null check only skips the
        // log line.
        if (boDa != null) {
            Log.e("Final BoDa ", boDa);
            ((MyApplication) this.activity.getApplication()).selectedBoDa = boDa;
            return;
        }
        ((MyApplication) this.activity.getApplication()).selectedBoDa = null;
    }

    @JavascriptInterface
    public void getRegistrarList(String usertype, String usercode, String mobile) {
        Log.e("Selected UserType ", usertype);
        Log.e("Selected UserCode ", usercode);
        Log.e("Selected Mobile ", mobile);
        // Two separate editors are applied, one setting isRegistrar and one storing regmobile.
        // Each apply() is queued on its own.
        this.activity.prefsEditor = this.activity.getSharedPreferences("UserCredsPref", Context.MODE_PRIVATE).edit();
        this.activity.prefsEditor.putBoolean("isRegistrar", true);
        this.activity.prefsEditor.apply();
        // registrarId is the activity's own mobile. The mobile argument becomes registeredMobile
        // and activeMobile, and both numbers are sent in the request.
        String registrarId = this.activity.mobile;
        this.activity.registeredMobile = mobile;
        this.activity.prefsEditor = this.activity.getSharedPreferences("UserCredsPref", Context.MODE_PRIVATE).edit();
        this.activity.prefsEditor.putString("regmobile", this.activity.registeredMobile);
        this.activity.prefsEditor.apply();
        this.activity.activeMobile = this.activity.registeredMobile;
        this.activity.runOnUiThread(new ShowLoadingRunnable(this.activity, 0));
        String url = this.activity.getString(R.string.host) + "?pageid=150002";
        Log.e("fetchSGData: ", url);
        BaseRequest jsonRequest = new RequestParamsBuilder(this.activity, url, new ResponseHandler2(this.activity, 20), new ResponseHandler2(this.activity, 21), mobile, registrarId, usercode, usertype, 1);
        jsonRequest.retryPolicy = new TimeoutRetryPolicy(10000);
        HttpQueue queue = new HttpQueue();
        queue.add(jsonRequest);
        queue.addFinishedListener(new DelegatingCallback(queue, 0));
        try {
            Log.e("fetchSGDataJson", "is: " + url + "&" + new String(jsonRequest.getBody()));
        } catch (RequestBodyException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void getOfficerOfficial(String listType, String code, String type, String extra) {
        // The type decides both the override state on MyApplication and the fetch.
        // loadDataColorcode later reads the override fields to choose its codes.
        MyApplication application = (MyApplication) this.activity.getApplication();
        String requestList;
        String requestCode;
        String requestType;
        String requestExtra;
        // "main" clears every override and fetches with the activity's daCode and mainUserType,
        // keeping the given list type and extra.
        if (type.equals("main")) {
            application.overrideFlag = false;
            application.overrideCode = null;
            application.overrideType = null;
            application.overrideExtra = null;
            requestList = listType;
            requestCode = this.activity.daCode;
            requestType = this.activity.mainUserType;
            requestExtra = extra;
        } else {
            // "sec" only records an override, using daCode, type "3" and the given extra, and
            // returns without fetching. The next loadDataColorcode call will use that override.
            if (type.equals("sec")) {
                application.overrideFlag = true;
                application.overrideCode = this.activity.daCode;
                application.overrideType = "3";
                application.overrideExtra = extra;
                return;
            }
            // Any type other than main, sec or reg stores the given code, type and extra as the
            // override and fetches with exactly those values.
            if (!type.equals("reg")) {
                application.overrideFlag = true;
                application.overrideCode = code;
                application.overrideType = type;
                application.overrideExtra = extra;
                WebviewActivity.fetchPendingList(this.activity, listType, code, type, extra, true, null);
                return;
            }
            // "reg" overrides with daCode, type "3" and the activity's sectionCode. It then
            // fetches list "reg" with daCode, "3" and a null extra, so the override extra and the
            // fetch extra differ.
            application.overrideFlag = true;
            application.overrideCode = this.activity.daCode;
            application.overrideType = "3";
            application.overrideExtra = this.activity.sectionCode;
            requestList = "reg";
            requestCode = this.activity.daCode;
            requestType = "3";
            requestExtra = null;
        }
        WebviewActivity.fetchPendingList(this.activity, requestList, requestCode, requestType, requestExtra, true, null);
    }

    @JavascriptInterface
    public void fetchCalendarData(String path) {
        this.activity.runOnUiThread(new ShowLoadingRunnable(this.activity, 1));
        // path is appended straight after the host, so the caller must supply the whole query,
        // starting with "?". Loading code 1 is paired with listener code 1.
        String url = this.activity.getString(R.string.host) + path;
        Log.e("RequestURL: ", url);
        BaseRequest jsonObjRequest = new ParamsRequest(this.activity, url, new ResponseHandler2(this.activity, 22), new ResponseHandler2(this.activity, 23), 21);
        jsonObjRequest.retryPolicy = new TimeoutRetryPolicy(10000);
        HttpQueue queue = new HttpQueue();
        queue.add(jsonObjRequest);
        queue.addFinishedListener(new DelegatingCallback(queue, 1));
    }

    @JavascriptInterface
    public void submitMiscDocuments(String date, String caseType, String caseNumber, String caseYear, String selectedDay) {
        Log.e("Date: ", date);
        this.activity.runOnUiThread(new ShowLoadingRunnable(this.activity, 16));
        // For a "cji" user, the login token is replaced by userUid and mainUserType becomes "14".
        // Both stay on the activity and change later calls such as gotoAllCases and
        // loadDataColorcode.
        if (this.activity.userType.equals("cji")) {
            this.activity.loginTokenId = this.activity.userUid;
            this.activity.mainUserType = "14";
        }
        StringBuilder builder = new StringBuilder();
        RequestHelper.appendString(this.activity, R.string.host, builder, "?pageid=070001&token=");
        String url = builder.append(this.activity.loginTokenId).toString();

        // Both callbacks are ServerResponseHandler instances carrying the date and selectedDay,
        // with codes 4 and 5. Only the date goes into the request body, mode 9.
        BaseRequest jsonObjRequest = new WebRequestParams(this.activity, url, new ServerResponseHandler(this.activity, date, selectedDay, 4), new ServerResponseHandler(this.activity, date, selectedDay, 5), date, 9);
        jsonObjRequest.retryPolicy = new TimeoutRetryPolicy(10000);
        HttpQueue queue = new HttpQueue();
        queue.add(jsonObjRequest);
        queue.addFinishedListener(new DelegatingCallback(queue, 16));
        try {
            Log.e("MiscDocRequest ", url + "&" + new String(jsonObjRequest.getBody()));
        } catch (RequestBodyException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void setColorCodeCounts(String count1, String count2, String count3, String count4, String count5) {
        String colorCodeCounts = count1 + "," + count2 + "," + count3 + "," + count4 + "," + count5;
        // count1 does not take part in the test. "7","0","0","0","0" stores null, while
        // "7","1","0","0","0" stores "7,1,0,0,0".
        if (count2.equals("0") && count3.equals("0") && count4.equals("0") && count5.equals("0")) {
            ((MyApplication) this.activity.getApplication()).colorCodeCounts = null;
        } else {
            ((MyApplication) this.activity.getApplication()).colorCodeCounts = colorCodeCounts;
        }
    }

    @JavascriptInterface
    public void loadDataColorcode(String f1, String f2) {
        if (((MyApplication) this.activity.getApplication()).overrideFlag) {
            // The list type is built as "pending_count,<f1>,<f2>", for example
            // "pending_count,a,b". With the override set, getOfficerOfficial's stored code, type
            // and extra are used. Otherwise daCode and mainUserType are used with a null extra.
            // Both pass false where getOfficerOfficial passes true.
            WebviewActivity.fetchPendingList(this.activity, "pending_count," + f1 + "," + f2, ((MyApplication) this.activity.getApplication()).overrideCode, ((MyApplication) this.activity.getApplication()).overrideType, ((MyApplication) this.activity.getApplication()).overrideExtra, false, null);
        } else {
            WebviewActivity.fetchPendingList(this.activity, "pending_count," + f1 + "," + f2, this.activity.daCode, this.activity.mainUserType, null, false, null);
        }
    }

    @JavascriptInterface
    public void notifMD(String document, String str2) {
        Log.e("NotifMD Doc: ", document + " :: " + str2);
        // The document string becomes the WebRequestParams body with mode 3. str2 only appears in
        // the log line. Loading code 20 matches the DelegatingTask code 20.
        StringBuilder builder = RequestHelper.startLoading(this.activity, this.activity, 20);
        RequestHelper.appendString(this.activity, R.string.host, builder, "?pageid=070003&token=");
        String url = builder.append(this.activity.userUid).toString();
        BaseRequest jsonObjRequest = new WebRequestParams(this.activity, url, new ResponseHandler2(this.activity, 2), new ResponseHandler2(this.activity, 3), document, 3);
        jsonObjRequest.retryPolicy = new TimeoutRetryPolicy(10000);
        HttpQueue queue = new HttpQueue();
        queue.add(jsonObjRequest);
        queue.addFinishedListener(new DelegatingTask(queue, 20));
        try {
            Log.e("notifMDResponse ", url + "&" + new String(jsonObjRequest.getBody()));
        } catch (RequestBodyException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void getActualCauselist(String courtNo) {
        // The court number is forwarded as given, with the fixed user type "court-master".
        WebviewActivity.fetchCauseListOo(this.activity, courtNo, "court-master");
    }

    @JavascriptInterface
    public void setSelectedMinistry(final String deptCode, String itemCode, String itemName) {
        Log.e("deptcode: ", deptCode);
        Log.e("ministrycode: ", itemCode);
        Log.e("ministryname: ", itemName);
        ((MyApplication) this.activity.getApplication()).ministryCode = itemCode;
        ((MyApplication) this.activity.getApplication()).departmentCode = "0";
        ((MyApplication) this.activity.getApplication()).selectedDeptName = itemName;

        this.activity.runOnUiThread(new ShowLoadingTask(this.activity, 21));

        StringBuilder builder = new StringBuilder();
        RequestHelper.appendString(this.activity, R.string.host, builder, "?pageid=130006&token=");
        // The helper receives the builder, userUid and the "&dept_code=" text. Its result is cast
        // to MyApplication, and that object's departmentCode, set to "0" above, is appended next.
        // The URL ends with the ministry code and action=dept_dropdown.
        String url = builder.append(((MyApplication) RequestHelper.appendGetApplication(builder, this.activity.userUid, "&dept_code=", this.activity)).departmentCode)
                .append("&ministry_code=").append(itemCode).append("&action=dept_dropdown").toString();
        Log.e("deptListAPI: ", url);
        ParamsRequest jsonObjRequest = new ParamsRequest(this.activity, url, new ResponseHandler2(this.activity, 4), new ResponseHandler2(this.activity, 5), 14);
        jsonObjRequest.retryPolicy = new TimeoutRetryPolicy(10000);
        HttpQueue queue = new HttpQueue();
        RequestHelper.send(queue, jsonObjRequest, queue, 21);
    }

    @JavascriptInterface
    public void getCauseListCourtMaster(String courtTypeAllCourtNumberSpecific) {
        // The value "1" becomes a null court number, and anything else is passed through as the
        // court number. The next three methods do the same and differ only in the user type
        // string.
        String courtNo = courtTypeAllCourtNumberSpecific.equals("1") ? null : courtTypeAllCourtNumberSpecific;
        WebviewActivity.fetchCauseListOo(this.activity, courtNo, "court-master");
    }

    @JavascriptInterface
    public void getCauseListHC(String courtTypeAllCourtNumberSpecific) {
        String courtNo = courtTypeAllCourtNumberSpecific.equals("1") ? null : courtTypeAllCourtNumberSpecific;
        WebviewActivity.fetchCauseListOo(this.activity, courtNo, "high-court");
    }

    @JavascriptInterface
    public void getCauseListMD(String courtTypeAllCourtNumberSpecific) {
        String courtNo = courtTypeAllCourtNumberSpecific.equals("1") ? null : courtTypeAllCourtNumberSpecific;
        WebviewActivity.fetchCauseListOo(this.activity, courtNo, "ministry-department");
    }

    @JavascriptInterface
    public void getCauseListOfficerOfficial(String courtTypeAllCourtNumberSpecific) {
        String courtNo = courtTypeAllCourtNumberSpecific.equals("1") ? null : courtTypeAllCourtNumberSpecific;
        WebviewActivity.fetchCauseListOo(this.activity, courtNo, "officer-official");
    }

    @JavascriptInterface
    public void getCjiCauselist(String courtNo) {
        WebviewActivity.fetchCauseListOo(this.activity, courtNo, "cji");
    }

    @JavascriptInterface
    public void getProposedCauselist(String selection) {
        // The selection is kept on the activity before the "proposed" fetch begins. It is not
        // passed as an argument.
        this.activity.proposedSelection = selection;
        WebviewActivity.fetchListByType(this.activity, "proposed");
    }

    @JavascriptInterface
    public void gotoAllCases(String fromDate, String toDate) {
        Intent intent = new Intent(this.activity, WebviewActivity.class);
        intent.putExtra("type", "url");
        StringBuilder builder = new StringBuilder();
        RequestHelper.appendString(this.activity, R.string.host, builder, "?pageid=010003&token=");
        // Uses loginTokenId rather than userUid, together with aorCode and mobile. A cji user's
        // token may have been replaced by submitMiscDocuments or submitCaseSearch. Dates are
        // appended as given.
        intent.putExtra("page", builder.append(this.activity.loginTokenId).append("&aor=").append(this.activity.aorCode).append("&fromdate=").append(fromDate)
                .append("&todate=").append(toDate).append("&mobile=").append(this.activity.mobile).toString());
        intent.putExtra("title", "All Cases");
        this.activity.startActivity(intent);
    }

    @JavascriptInterface
    public void gotoRegister(String title, String url, String lbl, final String val) {
        Intent intent = new Intent(this.activity, WebviewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("page", url);
        intent.putExtra("type", "page");
        intent.putExtra("partytype_lbl", lbl);
        intent.putExtra("partytype_val", val);
        // Same extras as gotoLoginRegister, but started without a request code, so no result comes
        // back to this activity.
        this.activity.startActivity(intent);
    }

    @JavascriptInterface
    public void gotonextpage(String date) {
        // Reuses the office report fetch with "next" in the third position. gotoprevpage passes
        // "pre".
        WebviewActivity.fetchOfficeReports(this.activity, "aor", date, "next", null, null, "Office Report", null);
    }

    @JavascriptInterface
    public void gotoprevpage(String date) {
        WebviewActivity.fetchOfficeReports(this.activity, "aor", date, "pre", null, null, "Office Report", null);
    }

    @JavascriptInterface
    public void emailTo(String to) {
        Uri uri = Uri.parse("mailto:" + to)
                .buildUpon()
                .appendQueryParameter("subject", "")
                .appendQueryParameter("body", "")
                .build();

        Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO, uri);
        // ACTION_SENDTO with a mailto URI limits the targets to apps that handle that scheme. The
        // chooser makes the user pick one each time.
        Intent chooseIntent = Intent.createChooser(emailIntent, "Send Email");
        this.activity.startActivity(chooseIntent);
    }

    @JavascriptInterface
    public void submitCaseSearch(String searchBy, String diaryNumber, String diaryNumberYear, String caseType, String caseYear, String caseNumber) {
        Log.e("SearchBy: ", searchBy);
        Log.e("DiaryNumber: ", diaryNumber);
        Log.e("DiaryNumberYear: ", diaryNumberYear);
        Log.e("CaseType: ", caseType);
        Log.e("CaseYear: ", caseYear);
        Log.e("CaseNumber: ", caseNumber);
        this.activity.runOnUiThread(new ShowLoadingRunnable(this.activity, 15));
        // As in submitMiscDocuments, a "cji" user's loginTokenId is replaced by userUid.
        // mainUserType is left unchanged here.
        if (this.activity.userType.equals("cji")) {
            this.activity.loginTokenId = this.activity.userUid;
        }
        StringBuilder builder = new StringBuilder();
        RequestHelper.appendString(this.activity, R.string.host, builder, "?pageid=190002&token=");
        String url = builder.append(this.activity.loginTokenId).toString();
        // PostRequest takes caseNumber, caseYear, caseType in that order, which differs from this
        // method's parameter order. Keep it that way when adding fields. Loading code 15 matches
        // listener code 15.
        BaseRequest jsonObjRequest = new PostRequest(this.activity, url, new ResponseHandler3(this.activity, 14), new ResponseHandler3(this.activity, 15), searchBy, diaryNumber, diaryNumberYear, caseNumber, caseYear, caseType, 1);
        jsonObjRequest.retryPolicy = new TimeoutRetryPolicy(10000);
        HttpQueue queue = new HttpQueue();
        queue.add(jsonObjRequest);
        queue.addFinishedListener(new DelegatingCallback(queue, 15));
        try {
            Log.e("CaseSearchRequest ", url + "&" + new String(jsonObjRequest.getBody()));
        } catch (RequestBodyException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void submitCasesIFollowCla(String mid, String year) {
        // The year "0" means no year filter. The year is nulled and the shorter URL is built
        // without "&year=". For example, mid 4 and year 0 give
        // host?pageid=130004&madv_id=<aorCode>&mid=4&token=UID.
        if (year.equals("0"))
            year = null;

        this.activity.runOnUiThread(new ShowLoadingTask(this.activity, 12));

        String url;
        if (year != null) {
            StringBuilder builder = new StringBuilder();
            RequestHelper.appendString(this.activity, R.string.host, builder, "?pageid=130004&madv_id=");
            url = builder.append(this.activity.aorCode).append("&mid=").append(mid).append("&year=").append(year)
                    .append("&token=").append(this.activity.userUid).toString();
        } else {
            StringBuilder builder = new StringBuilder();
            RequestHelper.appendString(this.activity, R.string.host, builder, "?pageid=130004&madv_id=");
            url = builder.append(this.activity.aorCode).append("&mid=").append(mid).append("&token=").append(this.activity.userUid).toString();
        }
        Log.e("CasesFollowClaAPI: ", url);
        ParamsRequest jsonObjRequest = new ParamsRequest(this.activity, url, new ResponseHandler4(this.activity, 16), new ResponseHandler4(this.activity, 17), 6);
        jsonObjRequest.retryPolicy = new TimeoutRetryPolicy(10000);
        HttpQueue queue = new HttpQueue();
        RequestHelper.send(queue, jsonObjRequest, queue, 11);
    }

    @JavascriptInterface
    public void submitCopying(String pageTitle, String appType, String appNumber, String appYear) {
        Log.e("pagetitle: ", pageTitle);
        Log.e("apptype: ", appType);
        Log.e("appnumber: ", appNumber);
        Log.e("appyear: ", appYear);
        String url = RequestHelper.startLoading(this.activity, this.activity, 11).append(this.activity.getString(R.string.host))
                .append("?pageid=030004").toString();
        Log.e("RequestURL: ", url);
        // FormRequest carries appType, appNumber and appYear with mode 0. The first callback keeps
        // pageTitle for the response.
        BaseRequest jsonObjRequest = new FormRequest(this.activity, url, new ResponseHandler(this.activity, pageTitle, 3), new ResponseHandler4(this.activity, 23), appType, appNumber, appYear, 0);
        jsonObjRequest.retryPolicy = new TimeoutRetryPolicy(10000);
        HttpQueue queue = new HttpQueue();
        queue.add(jsonObjRequest);
        queue.addFinishedListener(new DelegatingTask(queue, 18));
        try {
            Log.e("CopyingRequest ", url + "&" + new String(jsonObjRequest.getBody()));
        } catch (RequestBodyException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void registerEmpidToServer(String empid, String otp, String pass, String mobile) {
        Log.e("Mobile: ", mobile);
        Log.e("Empid: ", empid);
        WebviewActivity.fetchOfficer(this.activity, empid, otp, pass, mobile);
    }

    @JavascriptInterface
    public void submitRegisterPublic(String name, String mobile, String profession, String stateCode) {
        // WebviewActionRunnable with code 1 is posted before the request is built.
        this.activity.runOnUiThread(new WebviewActionRunnable(this.activity, 1));

        String encodedName = null;
        String encodedProfession = null;
        try {
            // Name and profession are form-encoded, so "A B" becomes "A+B". mobile and stateCode
            // are appended as given. If encoding throws, the values stay null and the text "null"
            // is appended. The user_type is always "public".
            encodedName = URLEncoder.encode(name, "utf-8");
            encodedProfession = URLEncoder.encode(profession, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        StringBuilder builder = new StringBuilder();
        RequestHelper.appendString(this.activity, R.string.host, builder, "?pageid=160002&token=");
        String url = builder.append(this.activity.userUid).append("&mobile=").append(mobile).append("&name=").append(encodedName)
                .append("&profession=").append(encodedProfession).append("&state_code=").append(stateCode).append("&user_type=public")
                .toString();
        Log.e("registerPublicURL ", url);

        // The response handler receives the raw, unencoded name, not the encoded value in the URL.
        // The second callback is StateListHandler with code 0.
        BaseRequest jsonObjRequest = new ParamsRequest(this.activity, url, new RegisterResponseHandler(this.activity, name), new StateListHandler(this.activity, 0), 25);
        jsonObjRequest.retryPolicy = new TimeoutRetryPolicy(30000);
        HttpQueue queue = new HttpQueue();
        queue.add(jsonObjRequest);
        queue.addFinishedListener(new ResultCallback(queue, 0));
    }

    @JavascriptInterface
    public void visitWebcast(final String title, String url) {
        // Starting from the activity itself means no FLAG_ACTIVITY_NEW_TASK is needed for either
        // intent below.
        Context currentContext = this.activity;
        // Only URLs containing "webex" go outside the app. All other URLs open in a new
        // WebviewActivity with type "url".
        if (url.contains("webex")) {
            Intent webexIntent;

            String strAppName = "com.cisco.webex.meetings";
            String resolveUrl = "https://play.google.com/store/apps/details?id=com.cisco.webex.meetings&hl=en_IN&gl=US";

            PackageManager pm = currentContext.getPackageManager();

            try {
                // getPackageInfo throws NameNotFoundException when the package is not present. The
                // catch branch then opens the store listing instead of the meeting URL.
                pm.getPackageInfo(strAppName, 0);
                Log.e("Webex", "App is installed.");
                webexIntent = new Intent(Intent.ACTION_VIEW);
                webexIntent.setData(Uri.parse(url));
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("Webex", "App is not installed.");
                webexIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(resolveUrl));
            }
            currentContext.startActivity(webexIntent);
        } else {
            Intent webcastIntent = new Intent(currentContext, WebviewActivity.class);
            webcastIntent.putExtra("title", title);
            webcastIntent.putExtra("page", url);
            webcastIntent.putExtra("type", "url");
            currentContext.startActivity(webcastIntent);
        }
    }

    @JavascriptInterface
    public void visitVCLink(String vcUrl) {
        Log.e("VC Link: ", vcUrl);
        // The link is handed to LinkShareTask on the UI thread with code 0.
        this.activity.runOnUiThread(new LinkShareTask(this.activity, vcUrl, 0));
    }

    @JavascriptInterface
    public void validateForgetPass(String mobile, String name, String password, String userType) {
        Log.e("Mobile: ", mobile);
        this.activity.runOnUiThread(new ShowLoadingRunnable(this.activity, 11));
        StringBuilder builder = new StringBuilder();
        RequestHelper.appendString(this.activity, R.string.host, builder, "?pageid=180001&token=");
        String url = builder.append(this.activity.userUid).toString();
        Log.e("URL : ", url);
        // Arguments go in the order userType, mobile, password, name, with mode 3. The first
        // handler keeps userType with code 8. Loading code 11 matches listener code 11.
        BaseRequest apiRequest = new RequestParamsBuilder(this.activity, url, new ResponseHandler(this.activity, userType, 8), new ResponseHandler3(this.activity, 9), userType, mobile, password, name, 3);
        apiRequest.retryPolicy = new TimeoutRetryPolicy(30000);
        HttpQueue queue = new HttpQueue();
        queue.add(apiRequest);
        queue.addFinishedListener(new DelegatingCallback(queue, 11));
    }

    @JavascriptInterface
    public void submitLanguage(String lan) {
        this.activity.prefsEditor = this.activity.getSharedPreferences("UserCredsPref", Context.MODE_PRIVATE).edit();
        // English is stored as an empty string and any other language as "_" plus its name, so
        // "hindi" is saved as "_hindi". RESULT_OK is then returned to the caller and the screen
        // finishes.
        if (lan.equals("english")) {
            this.activity.prefsEditor.putString("language", "");
        } else {
            this.activity.prefsEditor.putString("language", "_" + lan);
        }
        this.activity.prefsEditor.apply();
        this.activity.setResult(-1, new Intent());
        this.activity.finish();
    }
}
