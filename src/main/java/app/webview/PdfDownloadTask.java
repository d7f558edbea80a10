/*
 * Downloads a PDF in the background for PdfViewerActivity, with kind choosing one of three flows.
 * Kinds 0 and 2 save the URL to a timestamped file in public Downloads and record its name in
 * fileName. onPostExecute then either offers to open the file (0) or stores it as the activity's
 * sharedCopy and repeats the share click (2). Any other kind opens an HTTP(S) connection and
 * returns its stream. onPostExecute renders that stream in the PDFView when the second parameter
 * is "view", and otherwise copies it into Downloads. The progress bar is hidden on every outcome.
 */
package app.webview;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.github.barteksc.pdfviewer.PDFView;
import com.selteza.sciapp.PdfViewerActivity;

import java.io.BufferedInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;

import pdf.PdfConfigurator;
import pdfutil.FitMode;
import tasks.StreamWrapper;

public final class PdfDownloadTask extends AsyncTask {
    public final int kind;
    public final PdfViewerActivity activity;
    /**
     * Set on the background thread and read in onPostExecute. AsyncTask runs these in order, so
     * the UI thread sees the final value; null signals a failed download.
     */
    public String fileName = null;

    public PdfDownloadTask(PdfViewerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object doInBackground(Object[] stringParams) {
        switch (kind) {
            case 0:
            case 2: {
                String[] rawUrl = (String[]) stringParams;
                int count;
                try {
                    // The first parameter is always the URL; only the default kind also reads a
                    // second one.
                    URL url = new URL(rawUrl[0]);
                    URLConnection conection = url.openConnection();
                    conection.connect();
                    // getting file length
                    int lenghtOfFile = conection.getContentLength();

                    // input stream to read file - with 8k buffer
                    InputStream input = new BufferedInputStream(url.openStream());
                    // Output stream to write file
                    fileName = "sci_pdf_" + System.currentTimeMillis() + ".pdf";
                    String path = Environment
                            .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                            .getAbsolutePath();
                    String filePath = path + "/" + fileName;
                    OutputStream output = new FileOutputStream(filePath);
                    byte data[] = new byte[1024];
                    long total = 0;
                    while ((count = input.read(data)) != -1) {
                        total += count;
                        // publishing the progress, when the file length is known
                        if (lenghtOfFile > 0) {
                            // Computed in long, so total * 100 cannot overflow for large files.
                            // Example: 300 of 1200 bytes publishes "25".
                            publishProgress(new String[] { "" + (int) ((total * 100) / lenghtOfFile) });
                        }
                        // writing data to file
                        output.write(data, 0, count);
                    }
                    // flushing output
                    output.flush();
                    // closing streams
                    output.close();
                    input.close();
                } catch (Exception e) {
                    // Resetting here marks the failure even when the name was assigned before the
                    // error occurred.
                    fileName = null;
                    // doInBackground runs off the UI thread, so the view change is posted to it.
                    activity.runOnUiThread(() -> activity.progressBar.setVisibility(View.GONE));
                    Log.e("Error: ", e.getMessage());
                }

                return null;
            }
            default: {
                String[] rawUrl = (String[]) stringParams;
                // Read before connecting, so onPostExecute knows the mode even when fetching
                // fails.
                fileName = rawUrl[1];
                HttpURLConnection connection = null;
                InputStream urlStream = null;
                try {
                    URL url = new URL(rawUrl[0]);
                    // An https URL is opened as HttpsURLConnection and an http one as a plain
                    // HttpURLConnection.
                    if (rawUrl[0].contains("https://")) {
                        HttpsURLConnection httpsConn = (HttpsURLConnection) url.openConnection();
                        connection = httpsConn;
                    } else if (rawUrl[0].contains("http://")) {
                        HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();
                        connection = httpConn;
                    }

                    // getResponseCode sends the request. Only 200 yields a stream; any other code
                    // shows an error and returns null.
                    int responseCode = connection.getResponseCode();
                    if (responseCode == 200) {
                        urlStream = new BufferedInputStream(connection.getInputStream());
                    } else {
                        activity.runOnUiThread(new OkDialogRunnable(activity, "Unable to view document. Please try again.", "Error", 2));
                    }

                } catch (IOException e) {
                    activity.runOnUiThread(() -> activity.progressBar.setVisibility(View.GONE));
                    OkDialogRunnable errorDialog = new OkDialogRunnable(activity,
                            "Unable to view document. Please try again.",
                            "Error",2);

                    activity.runOnUiThread(errorDialog);
                    e.printStackTrace();
                }
                // The stream stays open, and onPostExecute reads it from here on.
                return urlStream;
            }
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        switch (kind) {
            case 0: {
                String fileUrl = (String) result;
                // hide the progress bar after the file was downloaded
                activity.progressBar.setVisibility(View.GONE);
                // fileName is null when the download failed.
                if (fileName == null) {
                    // run() is called directly because onPostExecute already runs on the UI
                    // thread.
                    new OkDialogRunnable(activity, "Unable to download document. Please try again.", "Error", 2).run();
                    break;
                }

                // One listener serves both buttons; DialogClickListener kind 1 acts only on the
                // positive one.
                DialogClickListener listener = new DialogClickListener(activity, fileName, 1);
                // Build and show an AlertDialog for option selection.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage("PDF file is downloaded in your Downloads directory.")
                        .setPositiveButton("Open PDF", listener)
                        .setNegativeButton("Cancel", listener)
                        .show();
                break;
            }
            case 2: {
                activity.progressBar.setVisibility(View.GONE);
                // fileName stays null when the document could not be fetched: nothing is shared then.
                if (fileName != null) {
                    // With sharedCopy set, the repeated click shares the file instead of
                    // downloading again, so the share flow downloads only once.
                    activity.sharedCopy = fileName;
                    new PdfViewerClickListener(activity, 1).onClick(null);
                }
                break;
            }
            default: {
                InputStream inputFileUrl = (InputStream) result;
                // hide the progress bar
                activity.progressBar.setVisibility(View.GONE);
                // No stream when the document could not be fetched; the error is shown already.
                if (inputFileUrl == null) {
                    break;
                }

                // "view" renders in place; any other mode saves a copy to Downloads under the same
                // naming as kind 0.
                if (fileName.equals("view")) {
                    PDFView pdfView = activity.pdfView;
                    PdfConfigurator viewBuilder =
                            new PdfConfigurator(pdfView, new StreamWrapper(25, inputFileUrl));

                    viewBuilder.spacing = 10;
                    viewBuilder.fitPolicy = FitMode.WIDTH;
                    viewBuilder.swipeHorizontal = false;
                    viewBuilder.load();
                } else {
                    try {
                        // Output stream to write file
                        String pdfName = "sci_pdf_" + System.currentTimeMillis() + ".pdf";
                        String path = Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_DOWNLOADS)
                                .getAbsolutePath();
                        String filePath = path + "/" + pdfName;
                        OutputStream output = new FileOutputStream(filePath);

                        byte buffer[] = new byte[1024];
                        int read;
                        while (true) {
                            read = inputFileUrl.read(buffer);
                            // Copies until read returns -1 at the end of the stream.
                            if (!(read != -1)) break;
                            output.write(buffer, 0, read);
                        }
                        // flushing output
                        output.flush();

                        // closing streams
                        output.close();
                        // The toast appears only after the whole copy succeeds; errors are only
                        // logged, and no message is shown.
                        Toast.makeText(activity, "File downloaded", Toast.LENGTH_SHORT).show();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        Log.e("Error: ", e.getMessage());
                    }
                }
            }
        }
    }

    @Override
    public final void onPreExecute() {
        switch (kind) {
            case 0:
            case 2: {
                // Show the progress bar while downloading
                activity.progressBar.setVisibility(View.VISIBLE);
                // Kind 0 uses the progress bar only as a busy indicator; no percentage is shown.
                super.onPreExecute();
                break;
            }
            default: {
                super.onPreExecute();
            }
        }
    }

    @Override
    public final void onProgressUpdate(Object[] stringProgress) {
        switch (kind) {
            case 0: {
                String progress[] = (String[]) stringProgress;
                break;
            }
            default: {
                super.onProgressUpdate(stringProgress);
            }
        }
    }
}
