/*
 * Opens on the PDF named by the url extra. onCreate starts a PdfDownloadTask in mode 1 with the
 * "view" argument to fetch and show it, and the three buttons share PdfViewerClickListener, told
 * apart by 0, 1 and 2. Saving a copy runs a second task in mode 0, started from either callback
 * once request code 102 comes back.
 */
package com.selteza.sciapp;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.webview.PdfDownloadTask;
import app.webview.PdfViewerClickListener;

import base.BaseActivity;

import com.github.barteksc.pdfviewer.PDFView;

/** Shows a PDF (extras title, url), with back, share and download buttons. */
public class PdfViewerActivity extends BaseActivity {
    /**
     * Shared by the permission callback and onActivityResult, and both of them start the same
     * download.
     */
    public static final int DOWNLOAD_REQUEST = 102;

    public PDFView pdfView;
    public ProgressBar progressBar;
    public String pdfUrl;
    /** The copy in Downloads that Share hands on, once saved. */
    public String sharedCopy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_viewer);
        pdfView = findViewById(R.id.pdfView);
        progressBar = findViewById(R.id.progressBar);
        ((TextView) findViewById(R.id.titleText)).setText(getIntent().getStringExtra("title"));
        pdfUrl = getIntent().getStringExtra("url");
        ((ImageButton) findViewById(R.id.backButton)).setOnClickListener(new PdfViewerClickListener(this, 0));
        findViewById(R.id.shareButton).setOnClickListener(new PdfViewerClickListener(this, 1));
        findViewById(R.id.downloadButton).setOnClickListener(new PdfViewerClickListener(this, 2));
        // Everything on the page must already be found and wired before the task starts, since it
        // fills pdfView and progressBar.
        new PdfDownloadTask(this, 1).execute(new String[]{pdfUrl, "view"});
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so the download starts whatever the answer.
        if (requestCode == DOWNLOAD_REQUEST) {
            new PdfDownloadTask(this, 0).execute(new String[]{pdfUrl});
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == DOWNLOAD_REQUEST) {
            new PdfDownloadTask(this, 0).execute(new String[]{pdfUrl});
        }
    }
}
