/*
 * Base for Robolectric tests that drive the app through an AppDriver writing into an in-memory
 * log. Before each test it resets PageWebView's static lists and stores a fixed uid in the
 * UserCredsPref prefs. After each test it fails if any javascript: call named a function its page
 * lacks. Helpers sign in by writing prefs, open screens and settle, make bridge calls that must
 * succeed, and find the scripts and output seen so far.
 */
package com.selteza.sciapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import server.AppServer;
import start.AppDriver;
import start.PageWebView;

/** Drives the app as the start does, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    public static final String UID = "0123456789ABCDEF0123456789ABCDEF";

    protected Application app;
    protected AppDriver driver;
    private ByteArrayOutputStream log;

    @BeforeClass
    public static void startServer() throws Exception {
        AppServer.start();
    }

    @Before
    public void setUpDriver() {
        app = RuntimeEnvironment.getApplication();
        log = new ByteArrayOutputStream();
        // Autoflush, so output() sees each line as soon as it is printed.
        driver = new AppDriver(new PrintStream(log, true));
        // These lists are static and outlive a test, so they are emptied here.
        PageWebView.LOADED.clear();
        PageWebView.UNDEFINED.clear();
        prefs().edit().putString("uid", UID).apply();
    }

    @After
    public void everyCalledFunctionIsOnItsPage() {
        // Runs after every test, so a call of a missing page function fails whichever test made
        // it.
        assertEquals("javascript: calls of functions their page lacks", new ArrayList<String>(), PageWebView.UNDEFINED);
    }

    protected SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE.
        return app.getSharedPreferences("UserCredsPref", 0);
    }

    /** Stores a signed-in user's prefs, as the login answer does. */
    protected void signIn(String... keyValues) {
        SharedPreferences.Editor editor = prefs().edit();
        // Arguments alternate key and value; an odd count throws ArrayIndexOutOfBoundsException at
        // the last key.
        for (int i = 0; i < keyValues.length; i += 2) {
            editor.putString(keyValues[i], keyValues[i + 1]);
        }
        editor.apply();
    }

    /** An officer (or court master) as the login stores them. */
    protected void signInOfficer(String type, String token, String mobile) {
        // The officer fields are fixed; only type, token and mobile vary.
        signIn("mobile", mobile, "login_token_id", token, "usertype", type, "designation", "ASSISTANT REGISTRAR",
                "dacode", "501", "main_utype", "14", "section_code", "2", "jcode", "J1");
    }

    protected WebviewActivity page(String title, String page) {
        return (WebviewActivity) open(new Intent(app, WebviewActivity.class).putExtra("title", title).putExtra("page", page).putExtra("type", "page"));
    }

    protected android.app.Activity open(Intent intent) {
        // Request code -1, so no result goes back when the screen closes.
        android.app.Activity activity = driver.open(intent, -1);
        driver.settle();
        return activity;
    }

    protected void call(String line) throws Throwable {
        // Fails, with the line as message, when no bridge method or press target matched.
        assertTrue(line, driver.call(line));
    }

    protected String output() {
        return new String(log.toByteArray(), StandardCharsets.UTF_8);
    }

    /** The javascript: calls made so far on any page. */
    protected List<String> scripts() {
        List<String> out = new ArrayList<>();
        for (String[] load : PageWebView.LOADED) {
            if (load[1].startsWith("javascript:")) {
                out.add(load[1]);
            }
        }
        return out;
    }

    protected String script(String function) {
        for (String s : scripts()) {
            // Returns the first call of that function; later calls of the same function are not
            // returned.
            if (s.startsWith("javascript:" + function + "(")) {
                return s;
            }
        }
        // The message lists every script and the whole log to show what happened instead.
        throw new AssertionError("no call of " + function + " in " + scripts() + "\n" + output());
    }

    protected WebviewActivity front() {
        return (WebviewActivity) driver.front();
    }

    protected AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Presses a button of the latest dialog and settles. */
    protected void press(int which) {
        // Selects the button by constant, such as AlertDialog.BUTTON_POSITIVE, rather than by its
        // text as the driver's press does.
        dialog().getButton(which).performClick();
        driver.settle();
    }
}
