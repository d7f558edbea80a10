/*
 * Builds the form fields for a case-search request from the search inputs stored at construction,
 * plus identity values read from the WebviewActivity and, for public logins, from MyApplication.
 * getParams branches twice: first on requestType 0 versus any other value, then on searchType.
 * Each branch fills a fresh HashMap with the keys that search needs. The fields are final, but the
 * activity and application objects are read when getParams runs, so the values they hold at that
 * moment are the ones sent.
 */
package app.webview;

import com.selteza.sciapp.MyApplication;
import com.selteza.sciapp.WebviewActivity;

import net.ErrorListener;
import net.ResponseListener;
import request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

public final class CaseSearchParams extends BaseRequest {

    /**
     * Source of userType, userUid, loginTokenId, mobile, the user codes and designation; these are
     * read each time getParams runs rather than being held here.
     */
    public final WebviewActivity activity;
    /**
     * Compared with equals, so it must be non-null. A value matching no branch gives an empty map,
     * or a map holding only jcode when requestType is 0 and the user is a court master.
     */
    public final String searchType;
    public final String caseType;
    public final String caseNumber;
    public final String caseYear;
    public final String reportType;
    public final String diaryNumber;
    /**
     * Sent as the range start for date searches and, in the officer-official branch, as
     * selected_day.
     */
    public final String fromDate;
    public final String toDate;
    public final String partyName;
    public final String judgeName;
    /**
     * 0 picks the first parameter set in getParams; every other value falls to the default set.
     */
    public final int requestType;

    @Override
    public final Map getParams() {
        switch (requestType) {
            case 0: {
                Map<String, String> paramsQrr = new HashMap();
                // Added before the searchType branches, so a court master's jcode goes with every
                // requestType 0 search. userType must be non-null here.
                if (activity.userType.equals("court-master")) {
                    paramsQrr.put("jcode",
                            activity.judgeCode);
                }
                // The case-number, diary, date, party and judge searches send userUid as token,
                // while aorDorders and officer-official send loginTokenId instead.
                if (searchType.equals("casenumber")) {
                    paramsQrr.put("CTcase_type", caseType);
                    paramsQrr.put("CTNumber", caseNumber);
                    paramsQrr.put("CTyear", caseYear);
                    paramsQrr.put("CTrpt", reportType);
                    paramsQrr.put("token", activity.userUid);
                } else if (searchType.equals("diarynumber")) {
                    paramsQrr.put("JDNNumber", diaryNumber);
                    paramsQrr.put("JDNyear", caseYear);
                    paramsQrr.put("token", activity.userUid);
                } else if (searchType.equals("ropDate")) {
                    paramsQrr.put("JBJfrom_date", fromDate);
                    paramsQrr.put("JBJto_date", toDate);
                    paramsQrr.put("token", activity.userUid);
                } else if (searchType.equals("parties")) {
                    // Unlike the default branch, this parties search sends no Jrpt_type.
                    paramsQrr.put("Jfrom_date", fromDate);
                    paramsQrr.put("Jto_date", toDate);
                    paramsQrr.put("Jparty_name", partyName);
                    paramsQrr.put("token", activity.userUid);
                } else if (searchType.equals("judgeName") || searchType.equals("daywise")) {
                    // judgeName and daywise share one parameter set, and reportType goes out as
                    // rpt_type.
                    paramsQrr.put("judgename", judgeName);
                    paramsQrr.put("from_date", fromDate);
                    paramsQrr.put("to_date", toDate);
                    paramsQrr.put("rpt_type", reportType);
                    paramsQrr.put("token", activity.userUid);
                } else if (searchType.equals("aorDorders")) {
                    paramsQrr.put("aor_code", activity.aorCode);
                    paramsQrr.put("mobile", activity.mobile);
                    paramsQrr.put("token", activity.loginTokenId);
                } else if (searchType.equals("officer-official")) {
                    // Secretary General and Super User send registeredMobile as mobile and the
                    // activity's mobile as reg_mobile; every other designation sends only mobile.
                    // designation must be non-null.
                    if (activity.designation.equals("SECRETARY GENERAL") || activity.designation.equals("SUPER USER")) {
                        paramsQrr.put("mobile",
                                activity.registeredMobile);
                        paramsQrr.put("reg_mobile",
                                activity.mobile);
                        // With a public login, aor_code, section and main_usertype come from
                        // MyApplication instead of the activity's daCode, sectionCode and
                        // mainUserType.
                        if (((MyApplication) activity.getApplication()).publicLogin) {
                            paramsQrr.put("aor_code", ((MyApplication) activity.getApplication()).userCode);
                            paramsQrr.put("section", ((MyApplication) activity.getApplication()).sectionCode);
                            paramsQrr.put("main_usertype", ((MyApplication) activity.getApplication()).mainUserType);
                        } else {
                            paramsQrr.put("aor_code",
                                    activity.daCode);
                            paramsQrr.put("section",
                                    activity.sectionCode);
                            paramsQrr.put("main_usertype", activity.mainUserType);

                        }

                    } else {
                        paramsQrr.put("mobile",
                                activity.mobile);
                        if (((MyApplication) activity.getApplication()).publicLogin) {
                            paramsQrr.put("aor_code", ((MyApplication) activity.getApplication()).userCode);
                            paramsQrr.put("main_usertype", ((MyApplication) activity.getApplication()).mainUserType);
                            paramsQrr.put("section", ((MyApplication) activity.getApplication()).sectionCode);
                        } else {
                            paramsQrr.put("aor_code", activity.daCode);
                            paramsQrr.put("main_usertype", activity.mainUserType);
                            paramsQrr.put("section", activity.sectionCode);
                        }
                    }
                    // These keys are shared by both designation paths, and fromDate is sent here
                    // as the selected day.
                    paramsQrr.put("token", activity.loginTokenId);
                    paramsQrr.put("usertype",
                            activity.userType);
                    paramsQrr.put("selected_day",
                            fromDate);
                    // A CJI's jcode is taken from aorCode. This jcode and the court-master one put
                    // earlier never both apply, since userType holds a single value.
                    if (activity.userType.equals("cji"))
                        paramsQrr.put("jcode",
                                activity.aorCode);
                }
                return paramsQrr;
            }

            // Each recognised searchType returns its map at once; an unrecognised one falls
            // through and returns the empty map.
            default: {
                Map<String, String> paramsWebCases = new HashMap();
                if (searchType.equals("casenumber")) {
                    paramsWebCases.put("CTcase_type", caseType);
                    paramsWebCases.put("CTNumber", caseNumber);
                    paramsWebCases.put("CTyear", caseYear);
                    paramsWebCases.put("CTrpt", reportType);
                    paramsWebCases.put("token", activity.userUid);
                    return paramsWebCases;
                } else if (searchType.equals("diarynumber")) {
                    paramsWebCases.put("JDNNumber", diaryNumber);
                    paramsWebCases.put("JDNyear", caseYear);
                    paramsWebCases.put("token", activity.userUid);
                    return paramsWebCases;
                } else if (searchType.equals("ropDate")) {
                    paramsWebCases.put("JBJfrom_date", fromDate);
                    paramsWebCases.put("JBJto_date", toDate);
                    paramsWebCases.put("token", activity.userUid);
                    return paramsWebCases;
                } else if (searchType.equals("parties")) {
                    // This parties search also sends reportType as Jrpt_type, which the
                    // requestType 0 version leaves out.
                    paramsWebCases.put("Jparty_name", partyName);
                    paramsWebCases.put("Jrpt_type", reportType);
                    paramsWebCases.put("Jfrom_date", fromDate);
                    paramsWebCases.put("Jto_date", toDate);
                    paramsWebCases.put("token", activity.userUid);
                    return paramsWebCases;
                } else if (searchType.equals("judgeName") || searchType.equals("daywise")) {
                    paramsWebCases.put("judgename", judgeName);
                    paramsWebCases.put("from_date", fromDate);
                    paramsWebCases.put("to_date", toDate);
                    paramsWebCases.put("rpt_type", reportType);
                    paramsWebCases.put("token", activity.userUid);
                    return paramsWebCases;
                } else if (searchType.equals("aor")) {
                    // The default set matches the key aor rather than aorDorders, though both send
                    // the same three values.
                    paramsWebCases.put("aor_code", activity.aorCode);
                    paramsWebCases.put("mobile", activity.mobile);
                    paramsWebCases.put("token", activity.loginTokenId);
                    return paramsWebCases;
                }
                return paramsWebCases;
            }
        }

    }

    public CaseSearchParams(WebviewActivity activity, String url, ResponseListener listener,
                               ErrorListener errorListener, String searchType,
                               String caseType, String caseNumber, String caseYear, String reportType,
                               String diaryNumber, String fromDate, String toDate, String partyName, String judgeName, int rType) {
        // url and both listeners go to BaseRequest; the remaining arguments are only stored for
        // getParams.
        super(url, listener, errorListener);
        this.requestType = rType;
        this.activity = activity;
        this.searchType = searchType;
        this.caseType = caseType;
        this.caseNumber = caseNumber;
        this.caseYear = caseYear;
        this.reportType = reportType;
        this.diaryNumber = diaryNumber;
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.partyName = partyName;
        this.judgeName = judgeName;
    }
}
