/*
 * Checks the officer dashboards, a case's BO/DA search, copying status, ministry and department
 * views, high-court states and CLA pages. Each test signs in with the user type and codes the view
 * needs, opens the page, and inspects the scripts or the result screen that follow. Choices made
 * on a page, such as a ministry, a state or another officer's code, are kept and must show up in
 * later requests of the same test.
 */
package com.selteza.sciapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Officer dashboards, a case's BO/DA, copying, ministry, department, state and CLA views. */
public class OfficerViewsTest extends AppTestBase {


    @Test
    public void pendingCasesThenColourCountsWithTheUnassignedCases() throws Throwable {
        signInOfficer("officer-official", "TOKOFF501", "9822222222");
        page("Officer", "officer.html");
        // The second argument is empty, so the list must be the signed-in officer's own, code 501.
        call("getOfficerOfficial(\"pending\",\"\",\"main\",\"2\")");
        String total = script("setTotalCases");
        assertTrue(total, total.contains("501") && total.contains("Ram Kumar") && !total.contains("Sita Devi"));
        // Loading a colour code must also send the unassigned cases and set the usertype field on
        // the page to 14.
        call("loadDataColorcode(\"red\",\"0\")");
        assertTrue(script("setDataColorCode").contains("red"));
        assertTrue(script("setUnassignedCases").contains("Anand Traders"));
        assertTrue(scripts().contains("javascript:$('#usertype').val('14')"));
    }

    @Test
    public void anotherUsersPendingListUsesThatUsersCode() throws Throwable {
        signInOfficer("officer-official", "TOKOFF501", "9822222222");
        page("Officer", "officer.html");
        // Passing 502 as the second argument switches the list to that officer and stores 502 in
        // MyApplication.overrideCode. The following colour-code request must use it too.
        call("getOfficerOfficial(\"pending\",\"502\",\"14\",\"10\")");
        String total = script("setTotalCases");
        assertTrue(total, total.contains("Sita Devi") && !total.contains("Ram Kumar"));
        MyApplication application = (MyApplication) app;
        assertEquals("502", application.overrideCode);
        call("loadDataColorcode(\"red\",\"0\")");
        assertTrue(script("setDataColorCode").contains("Sita Devi"));
    }

    @Test
    public void caseSearchOpensTheBodaResult() throws Throwable {
        signInOfficer("officer-official", "TOKOFF501", "9822222222");
        page("BO/DA Search", "boda.html");
        call("submitCaseSearch(\"diarynumber\",\"77\",\"2023\",\"\",\"\",\"\")");
        assertEquals("search_boda.html", front().page);
        // The result must carry da_code 502 for diary 77/2023, not the signed-in officer's 501.
        assertTrue(front().json, front().json.contains("\"da_code\":\"502\""));
    }

    @Test
    public void copyingStatusOpensItsResult() throws Throwable {
        page("Copying", "copying.html");
        call("submitCopying(\"Copying Status\",\"1\",\"55\",\"2024\")");
        assertEquals("copying_result.html", front().page);
        assertEquals("Copying Status", front().title);
        assertTrue(front().json.contains("Ready for delivery"));
    }

    @Test
    public void theChosenMinistryAndDepartmentReachTheNextRequests() throws Throwable {
        signIn("usertype", "ministry-department", "userrole", "admin", "mobile", "9800000001");
        page("Ministry", "md.html");
        // Choosing ministry M1 must narrow the department list, and choosing D2 must then narrow
        // the cases. getCauseListMD must keep that choice for its result page.
        call("setSelectedMinistry(\"0\",\"M1\",\"Ministry of Law and Justice\")");
        String depts = script("setDepartmentList");
        assertTrue(depts, depts.contains("D2") && !depts.contains("D3"));
        call("setSelectedDepartment(\"D2\",\"Department of Justice\")");
        String cases = scripts().get(scripts().size() - 1);
        assertTrue(cases, cases.contains("Sita Devi") && !cases.contains("Ram Kumar"));
        call("getCauseListMD(\"1\")");
        assertEquals("causelist_result_md.html", front().page);
        assertTrue(front().json.contains("Sita Devi") && !front().json.contains("Ram Kumar"));
    }

    @Test
    public void theChosenStateReachesTheHighCourtRequests() throws Throwable {
        signIn("usertype", "high-court", "userrole", "admin", "mobile", "9899999999");
        page("High Court", "hc.html");
        call("setSelectedState(\"27\",\"Maharashtra\")");
        String cases = scripts().get(scripts().size() - 1);
        assertTrue(cases, cases.contains("Sita Devi") && !cases.contains("Ram Kumar"));
        // The state code 27 is kept in MyApplication.selectedCode, so reopening hc.html must start
        // with it as aorCode.
        assertEquals("27", ((MyApplication) app).selectedCode);
        call("goBack()");
        page("High Court", "hc.html");
        assertEquals("27", front().aorCode);
    }

    @Test
    public void theClaPagesLoadTheirMinistriesDetailsAndFollowedCases() throws Throwable {
        signIn("usertype", "cla", "aorcode", "C901", "mobile", "9877777777");
        page("My Cases", "cla_mycases.html");
        assertTrue(script("setMinistriesYears").contains("Ministry of Finance"));
        assertTrue(script("setData_mycases").contains("C901"));
        // submitCasesIFollowCla with M1 and 2023 must return only the cases that match that
        // choice.
        call("submitCasesIFollowCla(\"M1\",\"2023\")");
        String followed = script("setData_casesifollow");
        assertTrue(followed, followed.contains("Sita Devi") && !followed.contains("Ram Kumar"));
        page("ESCR", "escr.html");
        assertTrue(scripts().get(scripts().size() - 1).contains("Counter affidavit"));
    }
}
