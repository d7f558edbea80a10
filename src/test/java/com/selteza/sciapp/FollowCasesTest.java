/*
 * Covers the cases, office reports and daily orders or judgments that a user keeps in the local
 * follow database, and the export and import of that list through a file in Downloads. Tests add
 * and remove entries through page calls and then count rows with FollowDatabaseHelper. The
 * database state written by one call is therefore what the next call reads. Deletions go through a
 * confirmation dialog, and export needs the storage permission before it writes.
 */
package com.selteza.sciapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import app.webview.FollowDatabaseHelper;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Cases followed on the phone, their export and import. */
public class FollowCasesTest extends AppTestBase {

    /**
     * Counts every followed case by searching with an empty string; the tests expect this to
     * return all rows, giving counts of 0, 1 or 2.
     */
    private int followed() {
        return new FollowDatabaseHelper(app).searchFollows("").size();
    }

    @Test
    public void aFollowedCaseIsListedThenRemovedAfterConfirming() throws Throwable {
        signIn("mobile", "9811111111");
        page("Cases I Follow", "casesifollow.html");
        call("getDryNoYrFinal(\"12\",\"2024\")");
        // showAddBtn('0') means diary 12/2024 is not yet followed. After addCase, the same query
        // must answer '1'.
        assertEquals("javascript:showAddBtn('0');", scripts().get(scripts().size() - 1));
        call("addCase(\"12\",\"2024\",\"SLP(C) 345/2024\",\"Ram Kumar vs State of Delhi\",\"20-01-2025\",\"PENDING\")");
        assertEquals("Added Successfully.", ShadowToast.getTextOfLatestToast());
        call("getDryNoYrFinal(\"12\",\"2024\")");
        assertEquals("javascript:showAddBtn('1');", scripts().get(scripts().size() - 1));
        call("searchLocalDB(\"Ram\")");
        // The list reaches the page as escaped JSON, so the key is matched with backslash-quoted
        // text. The stored dryno joins number and year: 12 and 2024 give 122024.
        assertTrue(script("setCasesData").contains("\\\"dryno\\\":\\\"122024\\\""));

        call("removeCase(\"12\",\"2024\")");
        assertEquals("Delete this case?", shadowOf(dialog()).getMessage());
        // The negative button must leave the case in place. Only the positive button, pressed
        // after the second removeCase, deletes it.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(1, followed());
        call("removeCase(\"12\",\"2024\")");
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, followed());
    }

    @Test
    public void theListingDatesOfFollowedCasesAreSentWhenTheListOpens() throws Throwable {
        signIn("mobile", "9811111111");
        page("Cases I Follow", "casesifollow.html");
        call("addCase(\"12\",\"2024\",\"345/2024\",\"Ram Kumar\",\"01-01-2025\",\"PENDING\")");
        call("goBack()");
        page("Cases I Follow", "casesifollow.html");
        assertTrue(output(), output().contains("js WebviewActivity: javascript:showLoading(true);"));
        assertEquals("javascript:showLoading(false);", scripts().get(scripts().size() - 1));
    }

    @Test
    public void aReportOrJudgmentIsSavedOnce() throws Throwable {
        page("Cases I Follow", "casesifollow.html");
        call("addReports(\"12\",\"12/2024\",\"Ram Kumar\",\"20-01-2025\",\"R\")");
        assertEquals("Added Successfully.", ShadowToast.getTextOfLatestToast());
        call("addReports(\"12\",\"12/2024\",\"Ram Kumar\",\"20-01-2025\",\"R\")");
        assertEquals("Case already added.", ShadowToast.getTextOfLatestToast());
        // Type X leaves no report row, unlike type R above.
        call("addReports(\"77\",\"12/2023\",\"Sita Devi\",\"21-01-2025\",\"X\")");
        assertEquals(0, new FollowDatabaseHelper(app).searchJudgeReports("Sita").size());
        call("addRopJudgment(\"501\",\"900/2022\",\"Anand\",\"CIT\",\"E\",\"F\",\"J. Mehta\",\"J. Mehta\",\"05-12-2024\",\"J\")");
        call("addRopJudgment(\"501\",\"900/2022\",\"Anand\",\"CIT\",\"E\",\"F\",\"J. Mehta\",\"J. Mehta\",\"05-12-2024\",\"J\")");
        assertEquals("Case already added.", ShadowToast.getTextOfLatestToast());
        call("searchLocalDB(\"\")");
        assertTrue(script("setOfficeReports").contains("\\\"dryno\\\":\\\"12\\\""));
        assertTrue(script("setDailyOJudgments").contains("\\\"dryno\\\":\\\"501\\\""));
        call("deleteOrders(\"501\",\"J\")");
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, new FollowDatabaseHelper(app).searchRopJudgments("").size());
        call("addCase(\"12\",\"2024\",\"345/2024\",\"Ram Kumar\",\"20-01-2025\",\"PENDING\")");
        // Deleting report 12 of type R must not touch the followed case with the same diary
        // number, which followed() still counts.
        call("deleteOrders(\"12\",\"R\")");
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, new FollowDatabaseHelper(app).searchJudgeReports("").size());
        assertEquals(1, followed());
    }

    @Test
    public void exportWritesTheFollowedCasesAndImportAddsOnlyNewOnes() throws Throwable {
        MainActivity home = (MainActivity) open(new Intent(app, MainActivity.class));
        // With nothing followed, export stops at a message dialog before any permission or file is
        // involved.
        call("exportCases()");
        assertEquals("No data to export.", shadowOf(dialog()).getMessage());

        signIn("mobile", "9811111111");
        page("Cases I Follow", "casesifollow.html");
        call("addCase(\"12\",\"2024\",\"345/2024\",\"Ram Kumar\",\"20-01-2025\",\"PENDING\")");
        call("goBack()");
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), MainActivity.EXPORT_FILE);
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        call("exportCases()");
        assertTrue(new String(Files.readAllBytes(file.toPath())).contains("\"diaryno\":\"122024\""));
        file.delete();
        // With the permission denied, export asks for it with request code 100. Feeding that code
        // back to onRequestPermissionsResult, even with empty arrays, must still write the file.
        shadowOf(app).denyPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        call("exportCases()");
        assertEquals(100, shadowOf(home).getLastRequestedPermission().requestCode);
        home.onRequestPermissionsResult(100, new String[0], new int[0]);
        assertTrue(file.exists());

        // The import file repeats 122024, which is already followed, and adds 772023. Only one
        // case is counted as imported, and the total becomes two.
        Files.write(file.toPath(), ("[{\"diaryno\":\"122024\",\"caseno\":\"345/2024\"},"
                + "{\"diaryno\":\"772023\",\"caseno\":\"12/2023\",\"status\":\"PENDING\"}]").getBytes());
        call("importCases()");
        Intent chooser = driver.otherIntents.get(driver.otherIntents.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        shadowOf(home).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertEquals(2, followed());
        assertEquals("1 cases imported.", ShadowToast.getTextOfLatestToast());
        assertFalse(new FollowDatabaseHelper(app).searchFollows("77").isEmpty());
    }
}
