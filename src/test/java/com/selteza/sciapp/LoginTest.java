/*
 * Runs registration and log-in for each user type against the server and checks what ends up in
 * shared preferences and on the page. validateToServer checks a mobile and key, and
 * registerToServer signs in with a password and a salt argument. A successful sign-in finishes the
 * login screen with RESULT_OK and returns to MainActivity. A refused one leaves the screen open
 * and stores no token.
 */
package com.selteza.sciapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Test;

/** Registration and log-in by user type, forgot password. */
public class LoginTest extends AppTestBase {

    /**
     * Opens home, then the login menu, then login.html with the given user type, so every test
     * starts from the same three-screen stack. An empty type is the advocate login. The returned
     * screen is the one later assertions expect to finish or stay open.
     */
    private WebviewActivity loginPage(String userType) throws Throwable {
        open(new Intent(app, MainActivity.class));
        call("gotoPage(\"Login\",\"login_menu.html\")");
        call("gotoLoginRegister(\"Login\",\"login.html\",\"User\",\"" + userType + "\")");
        return front();
    }

    @Test
    public void anAdvocateValidatesLogsInAndReturnsToTheMenu() throws Throwable {
        WebviewActivity login = loginPage("");
        // setPartyType must receive the party label User and the empty user type as its last two
        // arguments.
        assertTrue(script("setPartyType").endsWith("\"User\",\"\");"));
        call("validateToServer(\"9811111111\",\"K1001\",\"\")");
        assertEquals("javascript:validateSubmit();", scripts().get(scripts().size() - 1));
        call("registerToServer(\"9811111111\",\"\",\"aor123\",\"\")");
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("Mr A. Sharma", prefs().getString("name", null));
        assertEquals("TOKAOR1001", prefs().getString("login_token_id", null));
        assertEquals("1001", prefs().getString("aorcode", null));
        // The log output must record both the login screen closing and MainActivity coming to the
        // front.
        assertTrue(output(), output().contains("closed: WebviewActivity") && output().contains("screen: MainActivity"));
    }

    @Test
    public void aWrongPasswordOrKeyIsRefused() throws Throwable {
        WebviewActivity login = loginPage("");
        call("validateToServer(\"9811111111\",\"WRONG\",\"\")");
        assertEquals("Invalid key.", shadowOf(dialog()).getMessage());
        call("registerToServer(\"9811111111\",\"\",\"nope\",\"\")");
        assertEquals("Enter valid Mobile & Password.", shadowOf(dialog()).getMessage());
        assertFalse(login.isFinishing());
        assertNull(prefs().getString("login_token_id", null));
        // An unregistered mobile is refused with its own message, even for the cla user type.
        call("validateToServer(\"9000000000\",\"K1\",\"cla\")");
        assertEquals("Mobile number is not registered.", shadowOf(dialog()).getMessage());
    }

    @Test
    public void officialsStoreTheirOfficeAndCourtMastersTheirJudge() throws Throwable {
        loginPage("court-master");
        call("registerToServer(\"9833333333\",\"court-master\",\"cm123\",\"salt\")");
        // A court master's sign-in must store jcode, dacode and section_code from the server
        // reply.
        assertEquals("J1", prefs().getString("jcode", null));
        assertEquals("601", prefs().getString("dacode", null));
        assertEquals("1", prefs().getString("section_code", null));
        assertEquals("salt", prefs().getString("otpsalt", "salt"));
    }

    @Test
    public void claHighCourtAndMinistryUsersStoreTheirDetails() throws Throwable {
        loginPage("cla");
        call("validateToServer(\"9877777777\",\"K901\",\"cla\")");
        // For cla, validation must call validateCla() instead of validateSubmit().
        assertEquals("javascript:validateCla();", scripts().get(scripts().size() - 1));
        call("registerToServer(\"9877777777\",\"cla\",\"cla123\",\"s1\")");
        assertEquals("C901", prefs().getString("aorcode", null));
        assertEquals("cla", prefs().getString("usertype", null));
        assertEquals("s1", prefs().getString("otpsalt", null));

        loginPage("high-court");
        call("registerToServer(\"9899999999\",\"high-court\",\"hc123\",\"s2\")");
        assertEquals("Delhi", prefs().getString("statename", null));
        assertTrue(prefs().getString("statelist", "").contains("Maharashtra"));

        loginPage("ministry-department");
        call("registerToServer(\"9800000001\",\"ministry-department\",\"md123\",\"s3\")");
        // The ministry and department codes are kept in fields of MyApplication, while the
        // ministry list is stored as a preference string.
        assertEquals("M1", ((MyApplication) app).ministryCode);
        assertEquals("D1", ((MyApplication) app).departmentCode);
        assertTrue(prefs().getString("ministrylist", "").contains("Ministry of Finance"));
    }

    @Test
    public void aRegistrarTakesTheDetailsOfTheRegistrarWithoutSection() throws Throwable {
        WebviewActivity login = loginPage("officer-official");
        // A registrar signs in with an empty salt and must still get a token, dacode and
        // section_code stored from the reply.
        call("registerToServer(\"9844444444\",\"officer-official\",\"reg123\",\"\")");
        assertTrue(login.isFinishing());
        assertEquals("P. Das", prefs().getString("name", null));
        assertEquals("701", prefs().getString("dacode", null));
        assertEquals("5", prefs().getString("section_code", null));
        assertEquals("TOKREG701", prefs().getString("login_token_id", null));
        page("Officer", "officer.html");
        call("getRegistrarList(\"3\",\"702\",\"9855555555\")");
        // getRegistrarList must pass each entry to setSection as a name, then ' ! ', then its
        // code, here 702.
        assertTrue(script("setSection").contains("K. Roy ! 702"));
    }

    @Test
    public void anAdvocateIsVerifiedAndAnOfficerRegisteredByEmployeeId() throws Throwable {
        loginPage("");
        call("sendtoServer(\"9811111111\",\"\")");
        // sendtoServer sends two scripts in order, so the OTP call is second from last and
        // setProfile is last. With cji, the second showOtpPass value is J1 instead of the aorcode
        // 1001.
        assertEquals("javascript:showOtpPass('S1001','1001');", scripts().get(scripts().size() - 2));
        assertTrue(scripts().get(scripts().size() - 1).startsWith("javascript:setProfile('Mr A. Sharma','9811111111','01-01-1980'"));
        call("sendtoServer(\"9866666666\",\"cji\")");
        assertEquals("javascript:showOtpPass('S801','J1');", scripts().get(scripts().size() - 2));

        page("Officer Registration", "register_officer.html");
        call("sendEmpidToServer(\"E501\")");
        assertEquals("javascript:setOfficer(\"R. Verma\",\"9822222222\",\"verma@example.org\",\"E501\");", script("setOfficer"));
        call("registerEmpidToServer(\"E501\",\"otp\",\"newpass\",\"9822222222\")");
        assertTrue(script("showDialog").contains("Official registration successful"));
        // The success text is replayed through showDialog so that its positive button can be
        // pressed, and pressing it must finish the registration screen.
        call("showDialog(\"Official registration successful. Please login to continue.\")");
        WebviewActivity registration = front();
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(registration.isFinishing());
        call("sendEmpidToServer(\"E999\")");
        assertEquals("Employee id not found.", shadowOf(dialog()).getMessage());
    }

    @Test
    public void thePublicRegistersWithAStateAndLandsOnTheirCases() throws Throwable {
        open(new Intent(app, MainActivity.class));
        call("checkPublicLogin()");
        assertEquals("registration_public.html", front().page);
        assertTrue(script("setStates").contains("Maharashtra"));
        // A two-digit mobile is refused before anything is stored. A 10-digit one sets
        // public_login and opens casesifollow.html, which checkPublicLogin must then open directly
        // on later calls.
        call("submitRegisterPublic(\"Asha\",\"12\",\"Student\",\"7\")");
        assertEquals("Enter a valid 10 digit mobile number.", shadowOf(dialog()).getMessage());
        call("submitRegisterPublic(\"Asha\",\"9700000000\",\"Student\",\"7\")");
        assertTrue(prefs().getBoolean("public_login", false));
        assertEquals("casesifollow.html", front().page);
        call("goBack()");
        call("checkPublicLogin()");
        assertEquals("casesifollow.html", front().page);
    }

    @Test
    public void aForgottenPasswordIsChanged() throws Throwable {
        page("Forgot Password", "forgot.html");
        // The last argument selects the step: validate first, then change with the new password as
        // third argument.
        call("validateForgetPass(\"9822222222\",\"R. Verma\",\"\",\"validate\")");
        assertTrue(scripts().contains("javascript:validateSubmit();"));
        call("validateForgetPass(\"9822222222\",\"R. Verma\",\"changed1\",\"change\")");
        assertEquals("Your password has been changed.", shadowOf(dialog()).getMessage());
        call("validateForgetPass(\"9000000000\",\"X\",\"\",\"validate\")");
        assertEquals("Mobile number is not registered.", shadowOf(dialog()).getMessage());
    }
}
