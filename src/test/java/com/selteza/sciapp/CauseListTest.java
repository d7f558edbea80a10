/*
 * Exercises the cause-list screens: public lists chosen by list kind, an advocate's lists after
 * sign-in, an official's and a court master's lists, and the coram and proposed-list page. Each
 * test signs in where needed, opens a page and invokes a page function through call. It then
 * checks either the screen brought to the front (its page, title and json) or the last JavaScript
 * string sent to the page. Results are told apart by the party names in them, so most checks
 * assert one name present and another absent.
 */
package com.selteza.sciapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

/** Public cause lists, the advocate's, the officials', coram, events and the proposed list. */
public class CauseListTest extends AppTestBase {

    /**
     * Stores the mobile, login token and aorcode that an advocate's requests need. The usertype is
     * left empty, just as the advocate login in LoginTest passes an empty user type.
     */
    private void signInAdvocate() {
        signIn("mobile", "9811111111", "login_token_id", "TOKAOR1001", "aorcode", "1001", "usertype", "");
    }


    @Test
    public void regularAdvanceAndAllCourtsLists() throws Throwable {
        page("Cause List", "causelist.html");
        call("submitCauseList(\"regular\",\"1\",\"\",\"M\",\"20-01-2025\",\"20-01-2025\")");
        assertTrue(front().page, front().page.contains("?pageid=030002&token=" + UID + "&courtno=1&stagecn=&msb=M&from_date_cn=20-01-2025"));
        call("goBack()");

        call("submitCauseList(\"advance\",\"\",\"\",\"\",\"20-01-2025\",\"20-01-2025\")");
        assertEquals("Advance Cause List", front().title);
        assertEquals("http://127.0.0.1:8765/advance?date=20-01-2025", front().page);
        assertEquals(app.getString(R.string.advancelist_msg), shadowOf(dialog()).getMessage());
        call("goBack()");

        // A date with no advance list opens no new screen. Instead, the last script must be the
        // showDialog call carrying the not-available message.
        call("submitCauseList(\"advance\",\"\",\"\",\"\",\"01-01-2030\",\"01-01-2030\")");
        assertEquals("javascript:showDialog('Selected Advance Cause List is not available.');", scripts().get(scripts().size() - 1));

        // The all-courts list for court 2 on 21-01-2025 opens a local result page and passes its
        // data as json rather than as a URL.
        call("submitCauseList(\"all\",\"2\",\"\",\"\",\"21-01-2025\",\"21-01-2025\")");
        assertEquals("allCourts_result.html", front().page);
        assertTrue(front().json, front().json.contains("Sita Devi") && !front().json.contains("Ram Kumar"));
    }

    @Test
    public void theAdvocatesListsOpenTheirResultPages() throws Throwable {
        signInAdvocate();
        page("Advocate", "aor.html");
        call("getCauseList(\"1\")");
        assertEquals("aorCauselist_result.html", front().page);
        assertTrue(front().json, front().json.contains("\"diary_no\":\"12\"") && front().json.contains("\"diary_no\":\"77\""));
        assertTrue(script("setData").contains("Ram Kumar"));
        call("goBack()");

        call("getAorCases(\"1\")");
        assertEquals("allcases_result_aor.html", front().page);
        assertTrue(scripts().get(scripts().size() - 1).contains("Sita Devi"));
        call("goBack()");

        call("getCauseListCalendar(\"21-01-2025\")");
        String last = scripts().get(scripts().size() - 1);
        // The calendar result is pushed inline into setData as a single-quoted JavaScript string.
        // An apostrophe in a name must therefore arrive escaped as \' or the script would break.
        assertTrue(last, last.startsWith("javascript:setData('") && last.contains("Sita Devi") && last.contains("D. D\\'Souza") && last.endsWith("','Cause List');"));

        call("gotoAllCases(\"01-01-2025\",\"31-01-2025\")");
        // This request must carry the signed-in login token and aorcode rather than the public
        // UID.
        assertTrue(front().page, front().page.contains("?pageid=010003&token=TOKAOR1001&aor=1001&fromdate=01-01-2025"));
        assertTrue(CaseStatusTest.fetch(front().page).contains("Sita Devi"));
    }

    @Test
    public void anExpiredSessionShowsTheTimeout() throws Throwable {
        // With the token EXPIRED the test expects the timeout dialog, and officer.html must stay
        // in front with no result screen replacing it.
        signInOfficer("officer-official", "EXPIRED", "9822222222");
        page("Officer", "officer.html");
        call("getCauseListOfficerOfficial(\"1\")");
        assertEquals("Session timed out.", shadowOf(dialog()).getMessage());
        assertEquals("officer.html", front().page);
    }

    @Test
    public void theOfficialsListOpensThePageOfTheirUserType() throws Throwable {
        signInOfficer("officer-official", "TOKOFF501", "9822222222");
        page("Officer", "officer.html");
        call("getCauseListOfficerOfficial(\"1\")");
        assertEquals("ooCauselist_result.html", front().page);
        call("goBack()");
        call("getCauseListCourtMaster(\"20-01-2025\")");
        String list = scripts().get(scripts().size() - 1);
        assertTrue(list, list.contains("Ram Kumar") && list.endsWith("','Cause List');"));
    }

    @Test
    public void aSignedInOfficersHomeAndNotificationPageShowTheirCauseList() throws Throwable {
        signInOfficer("officer-official", "TOKOFF501", "9822222222");
        open(new android.content.Intent(app, MainActivity.class));
        String home = script("setNotification");
        assertTrue(home, home.contains("Ram Kumar") && !home.contains("Sita Devi"));
        page("Notification Cause List", "noti_causelist.html");
        assertTrue(scripts().get(scripts().size() - 1).contains("Anand Traders"));
    }

    @Test
    public void coramThenEventsLoadAndTheProposedListSendsTheChosenDiaries() throws Throwable {
        signInOfficer("court-master", "TOKCM601", "9833333333");
        page("Coram", "coram.html");
        assertTrue(script("setCoram").contains("J. Mehta"));
        assertTrue(script("setEvents").contains("Republic Day"));
        call("getProposedCauselist(\"77\")");
        String proposed = script("setProposedData");
        assertTrue(proposed, proposed.contains("Sita Devi") && !proposed.contains("Ram Kumar"));
    }
}
