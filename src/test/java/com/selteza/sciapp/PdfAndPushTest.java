package com.selteza.sciapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import com.google.firebase.messaging.RemoteMessage;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** PDF view, download and share; push notifications. */
public class PdfAndPushTest extends AppTestBase {
    private static final String PDF = "http://127.0.0.1:8765/docs/judgment_501_2022.pdf";

    private PdfViewerActivity viewer() throws Throwable {
        page("Judgments", "judgments.html");
        call("gotoPage(\"PDF\",\"" + PDF + "\")");
        return (PdfViewerActivity) driver.front();
    }

    @Test
    public void aDocumentIsShownSharedAndDownloaded() throws Throwable {
        PdfViewerActivity viewer = viewer();
        assertEquals(PDF, viewer.pdfUrl);
        assertTrue(new String(viewer.pdfView.document, 0, 5).equals("%PDF-"));

        viewer.findViewById(R.id.shareButton).performClick();
        driver.settle();
        Intent share = driver.otherIntents.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).listFiles();
        assertEquals(1, saved.length);
        assertEquals(Uri.parse("content://com.selteza.sciapp.provider/downloads/" + saved[0].getName()), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(new String(Files.readAllBytes(saved[0].toPath()), 0, 5, "ISO-8859-1").equals("%PDF-"));

        viewer.findViewById(R.id.downloadButton).performClick();
        driver.settle();
        assertEquals("PDF file is downloaded in your Downloads directory.", shadowOf(dialog()).getMessage());
        assertEquals(2, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).listFiles().length);
    }

    @Test
    public void aMissingDocumentIsNeitherShownNorDownloaded() throws Throwable {
        page("Judgments", "judgments.html");
        call("gotoPage(\"PDF\",\"http://127.0.0.1:8765/docs/none.pdf\")");
        PdfViewerActivity viewer = (PdfViewerActivity) driver.front();
        assertEquals(null, viewer.pdfView.document);
        assertEquals("Unable to view document. Please try again.", shadowOf(dialog()).getMessage());
        viewer.findViewById(R.id.downloadButton).performClick();
        driver.settle();
        assertEquals("Unable to download document. Please try again.", shadowOf(dialog()).getMessage());
    }

    private static RemoteMessage message(String body, Map<String, String> data) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "server");
        return new RemoteMessage(bundle, body == null ? null : new RemoteMessage.Notification(body), data);
    }

    @Test
    public void aNotificationReachesTheShownHome() throws Throwable {
        open(new Intent(app, MainActivity.class));
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, new String[]{app.getPackageName()});
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        FirebaseMessagingService service = Robolectric.setupService(FirebaseMessagingService.class);
        service.onMessageReceived(message("Court 1 sits at 2 pm", Collections.emptyMap()));
        driver.settle();
        assertEquals("Court 1 sits at 2 pm", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDataMessageForASignedInUserIsPostedAsANotification() throws Throwable {
        FirebaseMessagingService service = Robolectric.setupService(FirebaseMessagingService.class);
        Map<String, String> data = new HashMap<>();
        data.put("data", "{\"title\":\"Listing\",\"message\":\"Your case is listed\",\"image\":\"" + PDF + "\"}");
        service.onMessageReceived(message(null, data));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).size());

        open(new Intent(app, MainActivity.class));
        call("gotoPage(\"Login\",\"login_menu.html\")");
        call("gotoLoginRegister(\"Login\",\"login.html\",\"User\",\"court-master\")");
        call("registerToServer(\"9833333333\",\"court-master\",\"cm123\",\"\")");
        service.onMessageReceived(message(null, data));
        assertEquals("Your case is listed", app.getSharedPreferences("ah_firebase", 0).getString("message", null));
        assertTrue(prefs().getBoolean("notification", false));
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Listing", shadowOf(posted).getContentTitle());
        Intent opens = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        assertNotNull(shadowOf(posted).getContentText());

        call("confirmLogout()");
        press(AlertDialog.BUTTON_POSITIVE);
        manager.cancelAll();
        service.onMessageReceived(message(null, data));
        assertEquals(0, shadowOf(manager).size());
    }
}
