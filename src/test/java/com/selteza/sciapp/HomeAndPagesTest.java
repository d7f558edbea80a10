/*
 * Walks the home and general pages: the splash token, feedback, language switching, webcast,
 * logout and deregistration, circulars and related pages, the home info dialogs, plain navigation
 * and the latest-information screen. Most checks read shared preferences, the URL last loaded into
 * a WebView, the front dialog, the last script, or the last outside intent recorded by driver.
 * Several tests rely on state carried across calls within one test. For example, the language
 * stored by submitLanguage decides which home file and disclaimer title appear next.
 */
package com.selteza.sciapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import app.webview.FollowDatabaseHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The start, feedback, language, webcast, logout, circulars and info dialogs, navigation, latest information. */
public class HomeAndPagesTest extends AppTestBase {

    @Test
    public void theSplashStoresAPublicTokenAndOpensHome() throws Throwable {
        // Removing uid first makes the splash store a new one. The test requires 32 upper-case hex
        // characters, and a later case-status request must carry that same value as its token.
        prefs().edit().remove("uid").apply();
        open(new Intent(app, SplashActivity.class));
        String uid = prefs().getString("uid", "");
        assertTrue(uid, uid.matches("[0-9A-F]{32}"));
        MainActivity home = (MainActivity) driver.front();
        assertEquals("file:///android_asset/html/home.html", shadowOf(home.webView).getLastLoadedUrl());
        call("gotoPage(\"Case Status\",\"case_status.html\")");
        call("submitCaseStatus(\"diarynumber\",\"12\",\"2024\",\"\",\"\",\"\",\"\",\"\",\"\",\"\")");
        assertTrue(front().page.contains("token=" + uid));
    }

    @Test
    public void feedbackIsThankedAndClosesThePage() throws Throwable {
        WebviewActivity feedback = page("Feedback", "feedback.html");
        // Empty fields must fail with a dialog and leave the page open. Only a full submission
        // leads to the thanks dialog, whose positive button finishes the screen.
        call("submitFeedbacktoServer(\"\",\"\",\"\",\"\",\"\")");
        assertEquals("Failed to submit feedback.", shadowOf(dialog()).getMessage());
        call("submitFeedbacktoServer(\"5\",\"yes\",\"Advocate\",\"a@example.org\",\"Useful\")");
        assertEquals(app.getString(R.string.feedback_msg), shadowOf(dialog()).getMessage());
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void theChosenLanguageReloadsHomeInIt() throws Throwable {
        MainActivity home = (MainActivity) open(new Intent(app, MainActivity.class));
        call("gotoPage(\"Language\",\"language.html\")");
        call("submitLanguage(\"hi\")");
        // Choosing hi stores the suffix _hi, which then selects home_hi.html and the Hindi
        // disclaimer title. Choosing english must bring back the plain home.html.
        assertEquals("_hi", prefs().getString("language", null));
        assertEquals("file:///android_asset/html/home_hi.html", shadowOf(home.webView).getLastLoadedUrl());
        call("showDisclaimer()");
        assertEquals(app.getString(R.string.disclaimer_hi), shadowOf(dialog()).getTitle());
        call("gotoPage(\"भाषा\",\"language_hi.html\")");
        call("submitLanguage(\"english\")");
        assertEquals("file:///android_asset/html/home.html", shadowOf(home.webView).getLastLoadedUrl());
    }

    @Test
    public void webcastCourtsThenTheAcceptedCourtsLink() throws Throwable {
        page("Webcast", "webcast.html");
        // The terms action is called first with courts, which must send the court list to setData.
        // It is then called with accept for court 1, which must answer with visitWebcast().
        call("webcastTermsAction(\"courts\",\"\",\"\")");
        assertTrue(script("setData").contains("Court 2"));
        call("webcastTermsAction(\"accept\",\"1\",\"\")");
        assertEquals("javascript:visitWebcast();", scripts().get(scripts().size() - 1));
        call("visitWebcast(\"Court 1\",\"https://webcast.example.org/court1\")");
        assertEquals("https://webcast.example.org/court1", front().page);
        call("visitVCLink(\"https://vc.example.org/room\")");
        // The negative button of the VC-link dialog must start an intent whose wrapped
        // EXTRA_INTENT carries the link as EXTRA_TEXT.
        press(AlertDialog.BUTTON_NEGATIVE);
        Intent share = driver.otherIntents.get(driver.otherIntents.size() - 1);
        Intent shared = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://vc.example.org/room", shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void logoutAndDeregisterClearWhatTheyShould() throws Throwable {
        signIn("mobile", "9811111111", "login_token_id", "TOKAOR1001", "usertype", "", "name", "Asha");
        prefs().edit().putBoolean("public_login", true).apply();
        page("Cases I Follow", "casesifollow.html");
        call("addCase(\"12\",\"2024\",\"345/2024\",\"Ram Kumar\",\"20-01-2025\",\"PENDING\")");
        call("confirmLogout()");
        assertEquals(app.getString(R.string.logout_msg), shadowOf(dialog()).getMessage());
        // Cancelling the logout must keep the login token; confirming it clears the token.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("TOKAOR1001", prefs().getString("login_token_id", null));
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(null, prefs().getString("login_token_id", null));
        MainActivity home = (MainActivity) driver.front();

        call("confirmDeregister()");
        assertEquals("Confirm deregister?", shadowOf(dialog()).getMessage());
        // Deregistering must reset public_login, empty the stored name, delete every followed case
        // and clear the publicLogin field of the home screen.
        press(AlertDialog.BUTTON_POSITIVE);
        assertFalse(prefs().getBoolean("public_login", true));
        assertEquals("", prefs().getString("name", null));
        assertEquals(0, new FollowDatabaseHelper(app).searchFollows("").size());
        assertFalse(home.publicLogin);

        signIn("mobile", "9811111111", "login_token_id", "TOKAOR1001");
        call("confirmLogout()");
        // After deregistering and signing in again, logout must send hideNav() to the page, and
        // confirming it removes the stored mobile as well.
        assertTrue(scripts().contains("javascript:hideNav();"));
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(null, prefs().getString("mobile", null));
    }

    @Test
    public void circularsSummaryAndDisplayBoardLoadWithTheirPages() throws Throwable {
        // A stored ids_cir of 1 must reach setData as its last argument, and the circulars page
        // must then reset ids_cir to an empty string.
        prefs().edit().putString("ids_cir", "1").apply();
        page("Circulars", "circulars.html");
        String circulars = script("setData");
        assertTrue(circulars, circulars.contains("Winter vacation notice") && circulars.endsWith("','1');"));
        assertEquals("", prefs().getString("ids_cir", null));
        page("Summary", "summary.html");
        assertTrue(scripts().get(scripts().size() - 1).contains("Cases filed this week"));
        page("Display Board", "displayboard.html");
        assertTrue(scripts().get(scripts().size() - 1).contains("Passed over"));
    }

    @Test
    public void homesInfoDialogsAndCircularMarks() throws Throwable {
        open(new Intent(app, MainActivity.class));
        // saveCircularData stores its third argument, 1,2, under ids_cir; removeCircularData then
        // sets totalrecords_cir to 0.
        call("saveCircularData(\"10-01-2025\",\"2\",\"1,2\")");
        assertEquals("1,2", prefs().getString("ids_cir", null));
        call("removeCircularData()");
        assertEquals("0", prefs().getString("totalrecords_cir", null));
        call("showContactUs()");
        assertEquals(app.getString(R.string.contact_us), shadowOf(dialog()).getTitle());
        call("showRulesDlog()");
        // The rules dialog is a list. Item 1 must be the 2013 rules, and clicking it must open
        // their link as an outside intent once driver.settle() has run.
        ListView rules = dialog().getListView();
        assertEquals("SC Rules 2013", rules.getAdapter().getItem(1));
        shadowOf(rules).performItemClick(1);
        driver.settle();
        Intent link = driver.otherIntents.get(driver.otherIntents.size() - 1);
        assertEquals("https://main.sci.gov.in/supreme-court-rules-2013", link.getDataString());
    }

    @Test
    public void navigationOpensAndClosesScreensAndHandsOnIntents() throws Throwable {
        page("Webcast", "webcast.html");
        call("gotoPage(\"Copying\",\"copying.html\")");
        assertEquals("copying.html", front().page);
        call("showToast(\"Hello\")");
        assertEquals("Hello", ShadowToast.getTextOfLatestToast());
        call("dialNumber(\"01123116400\")");
        assertEquals("tel:01123116400", driver.otherIntents.get(driver.otherIntents.size() - 1).getDataString());
        call("emailTo(\"contact@example.org\")");
        assertEquals(Intent.ACTION_CHOOSER, driver.otherIntents.get(driver.otherIntents.size() - 1).getAction());
        call("reloadPage()");
        assertEquals(1, shadowOf(front().webView).getReloadInvocations());
        WebviewActivity copying = front();
        // goBack must finish the copying screen, and goHome must leave MainActivity in front.
        call("goBack()");
        assertTrue(copying.isFinishing());
        call("goHome()");
        assertTrue(driver.front() instanceof MainActivity);
    }

    @Test
    public void latestInformationShowsItsPageAndGoesBack() {
        LatestInfoActivity info = (LatestInfoActivity) open(new Intent(app, LatestInfoActivity.class)
                .putExtra("page", "file:///android_asset/html/summary.html"));
        // For summary.html the title view must read Summary, and the back button must finish the
        // screen.
        assertEquals("file:///android_asset/html/summary.html", shadowOf(info.webView).getLastLoadedUrl());
        assertEquals("Summary", info.titleView.getText().toString());
        info.backButton.performClick();
        assertTrue(info.isFinishing());
    }
}
