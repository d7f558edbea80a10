package com.selteza.sciapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

/** Case status by diary number, case number and party name. */
public class CaseStatusTest extends AppTestBase {

    /**
     * Reads the whole response body as UTF-8 and closes the stream even when reading throws.
     * CauseListTest also calls this method, so changing its signature touches both classes.
     */
    static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void diaryNumberOpensTheCaseStatusPageOfThatCase() throws Throwable {
        page("Case Status", "case_status.html");
        call("submitCaseStatus(\"diarynumber\",\"12\",\"2024\",\"\",\"\",\"\",\"\",\"\",\"\",\"\")");
        WebviewActivity result = front();
        assertEquals("url", result.type);
        assertEquals("Case Status", result.title);
        assertTrue(result.page, result.page.contains("?pageid=030001&token=" + UID + "&d_no=12&d_yr=2024"));
        String html = fetch(result.page);
        assertTrue(html, html.contains("Ram Kumar") && !html.contains("Sita Devi"));
    }

    @Test
    public void partyNameAndCaseNumberSearchesAskTheirOwnPages() throws Throwable {
        page("Case Status", "case_status.html");
        call("submitCaseStatus(\"partyname\",\"\",\"\",\"\",\"\",\"\",\"P\",\"Sita\",\"2023\",\"P\")");
        assertTrue(front().page, front().page.contains("/api?pageid=160001&token="));
        assertTrue(fetch(front().page).contains("Union of India"));
        call("goBack()");
        // The ten arguments are positional. Here the fourth, fifth and sixth values, 3, 2022 and
        // 900, must come out in the URL as ct=3, cy=2022 and cn=900, in that reordered sequence.
        call("submitCaseStatus(\"casenumber_cm\",\"\",\"\",\"3\",\"2022\",\"900\",\"\",\"\",\"\",\"\")");
        assertTrue(front().page, front().page.contains("?pageid=060003&token=" + UID + "&cn=900&cy=2022&ct=3"));
        assertTrue(fetch(front().page).contains("Anand Traders"));
    }

    @Test
    public void anUnknownTokenIsDenied() throws Throwable {
        String html = fetch("http://127.0.0.1:8765/api?pageid=030001&token=nobody&d_no=12&d_yr=2024");
        assertEquals("Permission deny", html);
    }
}
