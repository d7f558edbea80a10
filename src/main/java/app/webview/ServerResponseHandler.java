/*
 * Handles network replies for the WebView screen and chooses what to do by the mode given at
 * construction. Mode 0 opens advance or all-courts cause lists, mode 1 delivers daily orders and
 * mode 2 delivers judgment search results. Mode 3 turns login and registration replies into
 * UserCredsPref preferences, and any other mode passes the text to a ScriptRunnable. onResponse
 * forwards to handleResponse, while onError shows a toast whatever the mode. Every path works on
 * the same activity: its WebView receives JavaScript calls, its preference editor is filled, and
 * new WebviewActivity screens are started with title, page and type extras.
 */
package app.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.selteza.sciapp.MyApplication;
import com.selteza.sciapp.WebviewActivity;

import net.ErrorListener;
import net.ResponseListener;
import net.NetworkError;
import util.FileUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ServerResponseHandler implements ResponseListener, ErrorListener {
    /**
     * Screen that every branch acts on; its webView, title, prefsEditor, language and result are
     * read or written here.
     */
    public final WebviewActivity activity;

    /**
     * Selects the branch in handleResponse; values other than 0 to 3 fall to the default branch.
     */
    public final int mode;

    /**
     * Sub-type within a mode, e.g. "advance" or "all" in mode 0 and "aor" in mode 2. In mode 3 it
     * is also saved as the "usertype" preference.
     */
    public final String listType;

    /**
     * Forwarded as the "searchtitle" extra to result screens. In mode 3 it is stored as the
     * "otpsalt" preference.
     */
    public final String searchTitle;

    public ServerResponseHandler(final WebviewActivity activity, final String utype, String title,
                                 int mode) {
        this.mode = mode;
        this.activity = activity;
        this.listType = utype;
        this.searchTitle = title;
    }

    @Override
    public final void onError(NetworkError error) {
        // Looks up the "network_error" text in the activity's language, then posts
        // UiUpdateRunnable 18, so every request type reports a failure the same way.
        Toast.makeText(this.activity, FileUtils.getLocalizedString(this.activity, "network_error", this.activity.language), Toast.LENGTH_LONG).show();
        this.activity.runOnUiThread(new UiUpdateRunnable(18, this));
    }

    // mode tells which request the response belongs to
    public final void handleResponse(String r) {
        switch (mode) {
            case 0:
                Log.e("CauseListReq: ", r);
                // Posted before parsing, so the loader is hidden even when the reply is an error
                // or cannot be parsed.
                activity.runOnUiThread(new AdvanceListTask(this, 0));
                try {
                    // For "advance" the reply is JSON whose "error" is "0" on success and whose
                    // "advance" field is the URL to open. A listType other than "advance" or "all"
                    // only hides the loader.
                    if (listType.equals("advance")) {
                        JSONObject jObj = new JSONObject(r);
                        if (jObj.getString("error").equals("0")) {
                            Intent go_weblink = new Intent(activity, WebviewActivity.class);
                            go_weblink.putExtra("title", "Advance Cause List");
                            go_weblink.putExtra("page", jObj.getString("advance"));
                            go_weblink.putExtra("type", "url");
                            activity.startActivity(go_weblink);
                        } else {
                            // A non-"0" error shows the 'not available' dialog through
                            // AdvanceListTask mode 1.
                            activity.runOnUiThread(new AdvanceListTask(this, 1));
                        }
                    } else if (listType.equals("all")) {
                        Intent go_cl = new Intent(activity, WebviewActivity.class);
                        go_cl.putExtra("title", "All Courts");
                        go_cl.putExtra("page", "allCourts_result.html");
                        // The all-courts reply is passed unparsed as the "json" extra to
                        // allCourts_result.html.
                        go_cl.putExtra("json", r);
                        go_cl.putExtra("type", "page");
                        go_cl.putExtra("searchtitle", searchTitle);
                        activity.startActivity(go_cl);
                    }
                } catch (JSONException e) {
                    // A malformed advance reply, or one missing "error" or "advance", is only
                    // printed; the loader is already hidden.
                    e.printStackTrace();
                }
                break;
            case 1:
                Log.e("ResponseDailyOrders: ", r);
                // Hides the loader through HideLoadingTask 12 before the session check.
                activity.runOnUiThread(new HideLoadingTask(12, this));
                // Any reply containing "Permission deny" is treated as an expired session,
                // whatever else it holds.
                if (r.contains("Permission deny")) {
                    activity.showSessionTimeout();
                } else {
                    if (listType.equals("aorDorders")) {
                        // JSONObject.quote wraps the raw reply in double quotes and escapes quotes
                        // and backslashes, so it reaches setData in the current page as one string
                        // argument.
                        activity.webView.loadUrl("javascript:setData(" + JSONObject.quote(r) + ",'Daily Orders');");
                    } else if (listType.equals("officer-official")) {
                        activity.webView.loadUrl("javascript:setData(" + JSONObject.quote(r) + ",'Daily Orders');");
                    } else {
                        // Other user types open dailyorder_result.html in a new screen. The reply
                        // travels through the activity's cachedSessionKey field rather than as a
                        // "json" extra.
                        activity.cachedSessionKey = r;
                        Intent go_dailyorder_list = new Intent(activity, WebviewActivity.class);
                        go_dailyorder_list.putExtra("title", activity.title);
                        go_dailyorder_list.putExtra("page", "dailyorder_result.html");
                        go_dailyorder_list.putExtra("type", "page");
                        go_dailyorder_list.putExtra("searchtitle", searchTitle);
                        activity.startActivity(go_dailyorder_list);
                    }
                }
                break;
            case 2:
                Log.e("Response Json: ", r);
                // The two paths unescape &#39; differently. O&#39;Neil becomes O\'Neil in the
                // intent extra but O'Neil in the in-page setData call.
                final String jsonText = r.replace("&#39;", "\\'");
                // The loader is hidden through HideLoadingRunnable 11 whichever listType applies.
                activity.runOnUiThread(new HideLoadingRunnable(11, this));
                // For "aor" the results go into the current page; other types open
                // judgments_result.html with the reply in the "json" extra.
                if (listType.equals("aor")) {
                    activity.webView.loadUrl("javascript:setData(" + JSONObject.quote(r.replace("&#39;", "'")) + ",'Diary Number Wise');");
                } else {
                    Intent go_judgments_list = new Intent(activity, WebviewActivity.class);
                    go_judgments_list.putExtra("title", activity.title);
                    go_judgments_list.putExtra("page", "judgments_result.html");
                    go_judgments_list.putExtra("json", jsonText);
                    go_judgments_list.putExtra("type", "page");
                    go_judgments_list.putExtra("searchtitle", searchTitle);
                    activity.startActivity(go_judgments_list);
                }
                break;
            case 3:
                // Posted before the reply is parsed, so it runs even when parsing fails or an
                // error message is shown.
                activity.runOnUiThread(new UiUpdateRunnable(4, this));
                try {
                    JSONObject jObj  = new JSONObject(r);
                    // Every login reply keeps its fields under "data". A reply without it throws
                    // JSONException, and only the stack trace is printed.
                    JSONObject jObj2 = jObj.getJSONObject("data");

                    // These seven lType values select the user-details or registrar formats. For
                    // other values the branch is chosen by listType, not lType.
                    if (jObj2.getString("lType").equals("3") || jObj2.getString("lType").equals("cla") ||
                            jObj2.getString("lType").equals("cji") || jObj2.getString("lType").equals("media-person") ||
                            jObj2.getString("lType").equals("hc") || jObj2.getString("lType").equals("md") ||
                            jObj2.getString("lType").equals("sd")) {

                        // lType "3" is the registrar format handled in the else branch. The other
                        // six carry "error" and a "user_details" array.
                        if (!jObj2.getString("lType").equals("3")) {
                            if (jObj2.getString("error").equals("0")) {
                                // Only the first user_details entry is used; an empty array throws
                                // JSONException before anything is saved.
                                JSONObject jObj3 = jObj2.getJSONArray("user_details").getJSONObject(0);
                                activity.prefsEditor = activity.getSharedPreferences("UserCredsPref", Context.MODE_PRIVATE).edit();

                                activity.prefsEditor.putString("name", jObj3.getString("name"));
                                activity.prefsEditor.putString("mobile", jObj3.getString("mobile"));
                                // The "id" preference takes the mobile number, here and on the
                                // registrar and staff login paths.
                                activity.prefsEditor.putString("id", jObj3.getString("mobile"));
                                activity.prefsEditor.putString("designation", jObj3.getString("designation"));

                                // For "md" replies, "email" and "adv_id" are not read, so those
                                // preferences are not written.
                                if (!jObj2.getString("lType").equals("md")) {
                                    activity.prefsEditor.putString("email", jObj3.getString("email"));
                                    activity.prefsEditor.putString("aorcode", jObj3.getString("adv_id"));
                                }

                                // Only an "md" user with flag "D" gets ministry and department
                                // codes, which are saved both to preferences and to the
                                // MyApplication fields.
                                if (jObj2.getString("lType").equals("md") && jObj3.getString("flag").equals("D")) {
                                    activity.prefsEditor.putString("md_flag", jObj3.getString("flag"));
                                    activity.prefsEditor.putString("ministry_code", jObj3.getString("ministry_code"));
                                    activity.prefsEditor.putString("department_code", jObj3.getString("id"));
                                    ((MyApplication) activity.getApplication()).ministryCode = jObj3.getString("ministry_code");
                                    ((MyApplication) activity.getApplication()).departmentCode = jObj3.getString("id");
                                }

                                // justloggedin and usertype are set on every successful login
                                // path.
                                activity.prefsEditor.putBoolean("justloggedin", true);
                                activity.prefsEditor.putString("usertype", listType);
                                activity.prefsEditor.putString("otpsalt", searchTitle);

                                // state_name and user_type are optional; a missing key skips the
                                // write instead of throwing.
                                if (jObj3.has("state_name")) {
                                    activity.prefsEditor.putString("statename", jObj3.getString("state_name"));
                                }

                                // state_array is stored only when user_type is present: as
                                // "statelist" for hc and sd, and as "ministrylist" for md. Other
                                // lTypes ignore it.
                                if (jObj3.has("user_type")) {
                                    activity.prefsEditor.putString("userrole", jObj3.getString("user_type"));
                                    if (jObj2.getString("lType").equals("hc")) {
                                        activity.prefsEditor.putString("statelist", jObj2.getString("state_array"));
                                        Log.e("StateList::", jObj2.getString("state_array"));
                                    }
                                    if (jObj2.getString("lType").equals("md")) {
                                        activity.prefsEditor.putString("ministrylist", jObj2.getString("state_array"));
                                        Log.e("MinistryList::", jObj2.getString("state_array"));
                                    }
                                    if (jObj2.getString("lType").equals("sd")) {
                                        activity.prefsEditor.putString("statelist", jObj2.getString("state_array"));
                                        Log.e("StateList::", jObj2.getString("state_array"));
                                    }
                                }
                                // apply() writes asynchronously. setResult then reports success to
                                // the starting activity, and the shared finish() below closes the
                                // screen.
                                activity.prefsEditor.apply();
                                activity.setResult(Activity.RESULT_OK, new Intent());
                            } else {
                                // Here "error" holds the message text rather than "0". Returning
                                // skips finish(), so the user stays on the screen.
                                activity.showMessage("Error", jObj2.getString("error"));
                                return;
                            }
                        } else {
                            Log.e("RegistrarData: ", jObj2.getString("ragestrar"));
                            try {
                                JSONObject jObj3;
                                // Each registrar entry with an empty section_name saves the
                                // credentials and finishes the screen. Entries with a section are
                                // skipped, and if none qualifies the screen stays open with
                                // nothing saved.
                                JSONArray registrars = jObj2.getJSONArray("ragestrar");
                                for (int i = 0; i < registrars.length(); i++) {
                                    jObj3 = registrars.getJSONObject(i);
                                    if (jObj3.getString("section_name").equals("")) {
                                        Log.e("Registrar Details: ", jObj3.getString("bo_da_details"));
                                        final String detailsOfficer = jObj3.getString("bo_da_details");
                                        // name ! user code ! user type ! mobile
                                        String[] split = detailsOfficer.split(" ! ");
                                        Log.e("Name: ", split[0]);
                                        Log.e("UserCode: ", split[1]);
                                        Log.e("UserType: ", split[2]);
                                        Log.e("Mobile: ", split[3]);
                                        Log.e("Section: ", jObj3.getString("section"));
                                        activity.prefsEditor = activity.getSharedPreferences("UserCredsPref", Context.MODE_PRIVATE).edit();

                                        activity.prefsEditor.putString("name", split[0]);
                                        activity.prefsEditor.putString("mobile", split[3]);
                                        activity.prefsEditor.putString("id", split[3]);
                                        activity.prefsEditor.putString("login_token_id", jObj2.getString("login_token_id"));
                                        activity.prefsEditor.putString("login_token_id_old", jObj2.getString("login_token_id"));
                                        activity.prefsEditor.putBoolean("justloggedin", true);
                                        activity.prefsEditor.putString("usertype", listType);
                                        activity.prefsEditor.putString("designation", "Registrar - Judicial Section");
                                        activity.prefsEditor.putString("dacode", split[1]);
                                        activity.prefsEditor.putString("main_utype", split[2]);
                                        activity.prefsEditor.putString("section_code", jObj3.getString("section"));
                                        // The whole ragestrar array text is kept as dadetails, not
                                        // just the matching entry.
                                        activity.prefsEditor.putString("dadetails", jObj2.getString("ragestrar"));
                                        activity.prefsEditor.apply();
                                        activity.setResult(Activity.RESULT_OK, new Intent());
                                        activity.finish();
                                    }
                                }
                                // The registrar path returns here or in the catch, so it never
                                // reaches the shared finish() below.
                                return;
                            } catch (Exception e) {
                                // Any failure, including a details string with fewer than four " !
                                // " parts, is logged as a warning and ends handling.
                                Log.w("Registrar Error: ", e.toString());
                                return;
                            }
                        }

                    } else if (listType.equals("") || listType.equals("officer-official") || listType.equals("court-master")) {
                        // A bar_id of "0" means the credentials were rejected. Any other value is
                        // saved as aorcode.
                        if (jObj2.getString("bar_id").equals("0")) {
                            activity.showMessage("Error", "Enter valid Mobile & Password.");
                            return;
                        } else {
                            // sex is trimmed and compared case-insensitively, so " m " gives Male,
                            // while any other value, even an empty one, gives Female.
                            String gender = jObj2.getString("sex").trim().equalsIgnoreCase("M") ? "Male" : "Female";
                            activity.prefsEditor = activity.getSharedPreferences("UserCredsPref", Context.MODE_PRIVATE).edit();
                            // The display name joins title and name with one space, e.g. "T" and
                            // "N" give "T N".
                            activity.prefsEditor.putString("name", jObj2.getString("title") + " " + jObj2.getString("name"));
                            activity.prefsEditor.putString("mobile", jObj2.getString("mobile"));
                            activity.prefsEditor.putString("id", jObj2.getString("mobile"));
                            activity.prefsEditor.putString("dob", jObj2.getString("dob"));
                            activity.prefsEditor.putString("email", jObj2.getString("email"));
                            activity.prefsEditor.putString("address", jObj2.getString("paddress"));
                            activity.prefsEditor.putString("aorcode", jObj2.getString("bar_id"));
                            activity.prefsEditor.putString("login_token_id", jObj2.getString("login_token_id"));
                            activity.prefsEditor.putString("gender", gender);
                            activity.prefsEditor.putBoolean("justloggedin", true);
                            activity.prefsEditor.putString("usertype", listType);

                            // Staff types also store designation, dacode, section and main_utype;
                            // an empty listType skips them.
                            if (listType.equals("officer-official") || listType.equals("court-master")) {
                                activity.prefsEditor.putString("designation", jObj2.getString("designation"));
                                activity.prefsEditor.putString("dacode", jObj2.getString("dacode"));
                                activity.prefsEditor.putString("section", jObj2.getString("section_name"));
                                activity.prefsEditor.putString("main_utype", jObj2.getString("main_utype"));
                                // A branch_officer value longer than one character is stored. A
                                // one-character or empty value stores section_code and dadetails
                                // instead, so "0" takes the else branch.
                                if (jObj2.getString("branch_officer").length() > 1) {
                                    activity.prefsEditor.putString("branch_officer", jObj2.getString("branch_officer"));
                                } else {
                                    activity.prefsEditor.putString("section_code", jObj2.getString("section_code"));
                                    activity.prefsEditor.putString("dadetails", jObj2.getString("dadetails"));
                                }
                            }

                            if (listType.equals("court-master")) {
                                activity.prefsEditor.putString("jcode", jObj2.getString("jcode"));
                            }

                            activity.prefsEditor.apply();
                            activity.setResult(Activity.RESULT_OK, new Intent());
                        }

                    } else {
                        // any other user type: registration response
                        if (!jObj2.getString("bar_id").equals("0")) {
                            activity.webView.loadUrl("javascript:showDialog('Congratulations!\nYou are successfully registered. Please login to continue.');");
                        } else {
                            activity.showMessage("Error", jObj2.getString("error"));
                        }
                        // Both registration outcomes return, so registration never closes the
                        // screen.
                        return;
                    }
                    // Reached only after a successful save on the lType or staff login path,
                    // because every error and registration path has already returned.
                    activity.finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                Log.e("Response Json: ", r);
                // Tabs are stripped before the session check and before the text is passed on,
                // e.g. "a\tb" becomes "ab".
                final String jsonTex = r.replace("\t", "");
                if (jsonTex.contains("Permission deny")) {
                    activity.showSessionTimeout();
                } else {
                    // Otherwise ScriptRunnable mode 7 receives the cleaned text on the UI thread.
                    activity.runOnUiThread(new ScriptRunnable(this, jsonTex, 7));
                }
                break;
        }
    }

    @Override
    public final void onResponse(String r) {
        // Listener callbacks and direct calls both end in handleResponse, so mode decides the
        // outcome either way.
        handleResponse(r);
    }
}
