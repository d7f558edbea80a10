package com.selteza.sciapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Daily orders, judgments, office reports, counter-filed and e-filed documents, misc documents. */
public class OrdersAndReportsTest extends AppTestBase {


    @Test
    public void dailyOrdersByDiaryNumberOpenTheResultPage() throws Throwable {
        page("Daily Orders", "dailyorders.html");
        assertTrue(script("setCaseType").contains("SLP(C)"));
        assertTrue(script("setJudgeList").contains("J. Rao"));
        call("submitDailyOrder(\"diarynumber\",\"\",\"\",\"12\",\"\",\"2024\",\"\",\"\",\"\",\"Daily Orders\",\"\")");
        assertEquals("dailyorder_result.html", front().page);
        String data = scripts().get(scripts().size() - 1);
        assertTrue(data, data.contains("order_12_2024.pdf") && !data.contains("order_77_2023"));
    }

    @Test
    public void theOfficersDailyOrdersComeIntoThePage() throws Throwable {
        signInOfficer("officer-official", "TOKOFF501", "9822222222");
        page("Officer", "officer.html");
        call("submitDailyOrderOO(\"21-01-2025\")");
        String data = scripts().get(scripts().size() - 1);
        assertTrue(data, data.startsWith("javascript:setData(") && data.endsWith(",'Daily Orders');"));
    }

    @Test
    public void judgmentsByDiaryNumberOpenTheResultPageWithTheDocument() throws Throwable {
        page("Judgments", "judgments.html");
        call("submitJudgments(\"diarynumber\",\"\",\"\",\"501\",\"\",\"2022\",\"Y\",\"\",\"\",\"Judgments\",\"\")");
        assertEquals("judgments_result.html", front().page);
        assertTrue(front().json, front().json.contains("judgment_501_2022.pdf"));
    }

    @Test
    public void officeReportsOfACaseComeIntoThePage() throws Throwable {
        page("Office Report", "officereport.html");
        call("submitOfficeReport(\"diarynumber\",\"\",\"77\",\"\",\"2023\",\"Office Report\",\"\")");
        String data = script("setData");
        assertTrue(data, data.contains("office_report_77_2023.pdf") && data.endsWith(",'Office Report');"));
    }

    @Test
    public void theAdvocatesOfficeReportsPageOnByDate() throws Throwable {
        signIn("mobile", "9811111111", "login_token_id", "TOKAOR1001", "aorcode", "1001", "usertype", "");
        page("Advocate", "aor.html");
        call("gotonextpage(\"18-01-2025\")");
        String next = script("setData");
        assertTrue(next, next.contains("office_report_77_2023") && !next.contains("office_report_12_2024"));
        call("gotoprevpage(\"19-01-2025\")");
        String previous = scripts().get(scripts().size() - 1);
        assertTrue(previous, previous.contains("office_report_12_2024") && !previous.contains("office_report_77_2023"));
    }

    @Test
    public void theHighCourtsCounterFiledDocumentsThenItsEfiling() throws Throwable {
        signIn("usertype", "high-court", "aorcode", "27", "userrole", "user", "mobile", "9899999999");
        page("High Court", "hc.html");
        call("submitCounterFiledHC(\"17-01-2025\")");
        assertTrue(script("setData").contains("counter_77_2023.pdf"));
        assertTrue(script("setEfilingDocs").contains("Vakalatnama (e-filed)"));
    }

    @Test
    public void theMinistrysCounterFiledDocumentsThenItsEfiling() throws Throwable {
        signIn("usertype", "ministry-department", "userrole", "user", "mobile", "9800000001");
        page("Ministry", "md.html");
        call("setSelectedMinistry(\"0\",\"M1\",\"Ministry of Law and Justice\")");
        call("submitCounterFiledMD(\"16-01-2025\")");
        assertTrue(script("setData").contains("ia_12_2024.pdf"));
        assertTrue(script("setEfilingDocs").contains("Rejoinder (e-filed)"));
    }

    @Test
    public void miscDocumentsOfTheDayThenTheCjisAndTheNotifications() throws Throwable {
        signInOfficer("officer-official", "TOKOFF501", "9822222222");
        signIn("aorcode", "J1");
        page("Officer", "officer.html");
        call("submitMiscDocuments(\"16-01-2025\",\"\",\"\",\"\",\"16-01-2025\")");
        assertTrue(script("setData").contains("ia_12_2024.pdf"));
        assertTrue(script("setMADetails"), script("setMADetails").contains("count"));
        call("viewMiscDoc(\"12\",\"16-01-2025\")");
        assertEquals("misc_documents_cji.html", front().page);
        assertTrue(front().json.contains("Application for stay"));
        call("goBack()");
        call("notifMD(\"77\",\"\")");
        assertEquals("misc_documents_notif.html", front().page);
        assertTrue(front().json.contains("Counter affidavit") && !front().json.contains("Application for stay"));
    }
}
