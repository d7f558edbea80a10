/*
 * Handles clicks in several dialogs; kind chooses the dialog, and target and payload carry the
 * context and data it needs. Kind 0 opens a rules page for the tapped list item. Kind 1 offers a
 * downloaded PDF to an external viewer through a content uri. Kind 2 opens or shares a link. Any
 * other kind closes an activity after a positive click on certain messages. contentUri, which
 * PdfViewerClickListener also calls when sharing, turns a file name in Downloads into a content
 * uri by matching the app FileProvider's configured roots.
 */
package app.webview;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.selteza.sciapp.PdfViewerActivity;
import com.selteza.sciapp.WebviewActivity;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import provider.PathStrategy;

public final class DialogClickListener
        implements DialogInterface.OnClickListener {
    public final int kind;
    /**
     * The type depends on kind: JsBridge for 0, PdfViewerActivity for 1, WebviewActivity for 2,
     * and WebviewJsBridge otherwise. A mismatched pair fails with ClassCastException on the first
     * click.
     */
    public final Object target;
    /**
     * The item array for kind 0; a String (file name, link or message) for every other kind.
     */
    public final Serializable payload;

    public DialogClickListener(Object target, Serializable payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int indexSelected) {
        switch (kind) {
            case 0: {
                String[] rules = (String[]) payload;
                // In a list dialog indexSelected is the position of the tapped item. Items other
                // than the two matched labels do nothing.
                if (rules[indexSelected].equals("SC Rules 1966")) {
                    Intent rules1966 = new Intent(Intent.ACTION_VIEW);
                    rules1966.setData(Uri.parse("https://main.sci.gov.in/supreme-court-rules-1966"));
                    ((JsBridge) target).activity.startActivity(rules1966);
                } else if (rules[indexSelected].equals("SC Rules 2013")) {
                    Intent rules2013 = new Intent(Intent.ACTION_VIEW);
                    rules2013.setData(Uri.parse("https://main.sci.gov.in/supreme-court-rules-2013"));
                    ((JsBridge) target).activity.startActivity(rules2013);
                }
                break;
            }
            case 1: {
                // In button dialogs indexSelected is a negative BUTTON_ constant, so only the
                // positive button ("Open PDF" from PdfDownloadTask) acts, and Cancel just
                // dismisses.
                if (indexSelected == DialogInterface.BUTTON_POSITIVE) {
                    // Set data pointing to the file resource with FileProvider
                    Context context = (PdfViewerActivity) target;
                    String fileName = (String) payload;

                    Uri pdfUri = contentUri(context, fileName);

                    Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                    pdfIntent.setDataAndType(pdfUri, "application/pdf");
                    PackageManager packageManager = context.getPackageManager();
                    // Querying first avoids starting an intent no app can handle.
                    // MATCH_DEFAULT_ONLY counts only activities that accept implicit intents.
                    List<ResolveInfo> list = packageManager.queryIntentActivities(pdfIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    if (!(list.size() > 0)) {
                        Toast.makeText(context, "No PDF viewer installed.",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        // The read grant lets the chosen viewer open the content uri without
                        // needing storage permission of its own.
                        pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        context.startActivity(Intent.createChooser(
                                pdfIntent, "Choose PDF Viewer"));
                    }
                }
                break;
            }
            case 2: {
                Intent link;
                Context context;
                // Positive opens payload as a URI; negative sends it as plain text through a
                // chooser. Neutral or any other value returns without starting anything.
                switch (indexSelected) {
                    case DialogInterface.BUTTON_POSITIVE:
                        link = new Intent(Intent.ACTION_VIEW, Uri.parse((String) payload));
                        context = (WebviewActivity)target;
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        link = new Intent(Intent.ACTION_SEND);
                        link.setType("text/plain");
                        link.putExtra(Intent.EXTRA_TEXT, (String)payload);
                        link = Intent.createChooser(link, "Share via");
                        context = (WebviewActivity)target;
                        break;
                    default:
                        return;
                }
                context.startActivity(link);
                break;
            }
            default: {
                String msg;
                if (indexSelected == DialogInterface.BUTTON_POSITIVE) {
                    msg = (String) payload;
                    // Only messages containing one of these markers close the activity; other
                    // messages simply dismiss the dialog.
                    if (msg.contains("Congratulations!") || msg.contains("Official")) {
                        ((WebviewJsBridge) target).activity.finish();
                    }
                }
            }
        }
    }

    /** The content uri of the app's FileProvider for a file of that name in Downloads. */
    public static Uri contentUri(Context context, String fileName) {
        // The file is expected directly in the public Downloads directory, where PdfDownloadTask
        // writes its copies.
        String downloadDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS)
                .getAbsolutePath();

        File dirFile = new File(downloadDir + "/" + fileName);
        Context appContext = context.getApplicationContext();
        Objects.requireNonNull(appContext);
        // The strategy's roots map each configured name to a directory, and its authority names
        // the provider.
        PathStrategy strategy = FileProvider.getPathStrategy(appContext, "com.selteza.sciapp.provider");
        String canonicalPath;
        try {
            // Canonical resolution removes ".." and symbolic links, so the root check compares
            // where the file actually resolves, not the raw name.
            canonicalPath = dirFile.getCanonicalPath();
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + dirFile);
        }

        // Pick the configured root with the longest path that contains the file
        Map.Entry mostSpecific = null;
        // Example: with roots "all" -> /storage/emulated/0 and "dl" ->
        // /storage/emulated/0/Download, the file /storage/emulated/0/Download/a.pdf lies under
        // both, and "dl" wins because its path is longer.
        for (Map.Entry root : (Set<Map.Entry>) strategy.roots.entrySet()) {
            String rootPath = ((File) root.getValue()).getPath();
            if (PathStrategy.belongsToRoot(canonicalPath, rootPath)
                    && (mostSpecific == null
                    || rootPath.length() > ((File) mostSpecific.getValue()).getPath().length())) {
                mostSpecific = root;
            }
        }
        // No match means the provider configuration covers no directory holding the file. The
        // exception reaches whichever click handler called this.
        if (mostSpecific == null) {
            throw new IllegalArgumentException("Failed to find configured root that contains "
                    + canonicalPath);
        }

        // Build the content uri from the root name and the path relative to that root
        String rootPath = ((File) mostSpecific.getValue()).getPath();
        boolean endsWithSlash = rootPath.endsWith("/");
        int rootLength = rootPath.length();
        // Skips the separator after the root. Root "/a/b" (length 4) and file "/a/b/c.pdf" give
        // "c.pdf". A root that already ends in "/" is cut at its own length.
        String relativePath = canonicalPath.substring(!endsWithSlash ? rootLength + 1 : rootLength);
        // The root name and relative path are encoded separately, with "/" kept in the path. Root
        // "dl" with "my file.pdf" gives "dl/my%20file.pdf".
        String encodedPath = Uri.encode((String) mostSpecific.getKey()) + "/"
                + Uri.encode(relativePath, "/");
        return new Uri.Builder().scheme("content").authority(strategy.authority)
                .encodedPath(encodedPath).build();
    }
}
