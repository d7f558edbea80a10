/*
 * Checks the failure paths: a request the server cannot answer, a screen started with plain text
 * instead of a page, and an error reported to the response handler while the language is Hindi.
 * The assertions read the latest toast text and the last script sent to the page.
 */
package com.selteza.sciapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.webview.ResponseHandler4;

import net.NetworkError;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** What the user gets when a request fails. */
public class ErrorPathsTest extends AppTestBase {

    @Test
    public void aFailedRequestShowsTheErrorToastAndHidesTheLoading() throws Throwable {
        page("Officer", "officer.html");
        call("fetchCalendarData(\"?pageid=999999\")");
        assertEquals(app.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
        // The loading indicator must be switched off after a failure too, or the page would stay
        // in its loading state.
        assertEquals("javascript:showLoading(false);", scripts().get(scripts().size() - 1));
    }

    @Test
    public void aScreenWithoutAPageShowsItsTextAndStops() {
        ActivityController<WebviewActivity> screen = Robolectric.buildActivity(WebviewActivity.class,
                new Intent(app, WebviewActivity.class).putExtra("page", "Saved.").putExtra("type", "json")).setup();
        assertEquals("Saved.", ShadowToast.getTextOfLatestToast());
        screen.pause().stop();
    }

    @Test
    public void theErrorToastInHindiAndWithTheCauseIsText() {
        prefs().edit().putString("language", "_hi").apply();
        WebviewActivity causeList = page("Cause List", "causelist.html");
        // Calls onError directly with status 500, so the toast must join the Hindi network
        // message, a dash and the error text.
        new ResponseHandler4(causeList, 0).onError(new NetworkError("HTTP 500", 500, null));
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith(app.getString(R.string.network_error_hi) + " - ") && toast.contains("HTTP 500"));
    }
}
