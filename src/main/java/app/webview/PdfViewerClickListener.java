/*
 * Handles clicks on PdfViewerActivity buttons, with kind choosing the action: 0 closes the viewer,
 * 1 shares the PDF, and any other kind downloads it to Downloads after checking storage
 * permission. Sharing needs a local copy. If activity.sharedCopy is not set, kind 1 starts
 * PdfDownloadTask kind 2, which saves the file, sets sharedCopy and calls kind 1 again with a null
 * view.
 */
package app.webview;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;

import com.selteza.sciapp.PdfViewerActivity;

public final class PdfViewerClickListener implements View.OnClickListener {
    public final int kind;
    public final PdfViewerActivity activity;

    public PdfViewerClickListener(PdfViewerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch(this.kind) {
            case 0: {
                this.activity.finish();
                break;
            }
            case 1: {
                // view is never read, so PdfDownloadTask can safely call onClick(null).
                if (this.activity.sharedCopy == null) {
                    // A copy is saved first, as the download saves it; the task comes back here with it.
                    new PdfDownloadTask(this.activity, 2).execute(new String[] { this.activity.pdfUrl });
                    break;
                }
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("application/pdf");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                // Throws IllegalArgumentException if no provider root covers the saved copy.
                Uri uri = DialogClickListener.contentUri(activity, activity.sharedCopy);

                intent.putExtra(Intent.EXTRA_STREAM, uri);
                activity.startActivity(Intent.createChooser(intent, "Share via"));
                break;
            }
            default: {
                // Only API 23 to 29 check the legacy write permission. Below 23 it is granted at
                // install, and from 30 the download starts without any check.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {// For Android 6.0 to 10
                    boolean hasPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ?
                            Environment.isExternalStorageManager() :
                            activity.checkSelfPermission(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                                    PackageManager.PERMISSION_GRANTED;

                    if (hasPermission) {// Permission Granted
                        new PdfDownloadTask(activity,0).execute(new String[] { activity.pdfUrl }); // Download PDF
                    } else { // Permission not granted
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // For Android 11 get "All File Access Permission".
                            try {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                // A package: URI opens the settings page for this app
                                // specifically.
                                intent.setData(Uri.parse(String.format("package:%s", new Object[] { activity.getApplicationContext().getPackageName() })));
                                // Open Settings screen where user can grant "All File Access Permission" to the app.
                                activity.startActivityForResult(intent, PdfViewerActivity.DOWNLOAD_REQUEST);
                            } catch (Exception e) {
                                // If the app-specific page cannot be opened, the general all-files
                                // access screen is used instead.
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                                activity.startActivityForResult(intent, PdfViewerActivity.DOWNLOAD_REQUEST);
                            }
                        } else {
                            // Nothing is downloaded here; a later download depends on how the
                            // activity handles the DOWNLOAD_REQUEST result.
                            activity.requestPermissions(new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" }, PdfViewerActivity.DOWNLOAD_REQUEST);
                        }
                    }
                } else { // Below Android 6.0, or Android 11 and above
                    new PdfDownloadTask(activity,0).execute(new String[] { activity.pdfUrl }); // Download PDF
                }
            }
        }
    }
}
