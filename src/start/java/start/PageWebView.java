/*
 * A Robolectric shadow of WebView that appends each loaded URL, with its activity's class name, to
 * the shared LOADED list. It keeps the source of the last asset page plus html/app.js and checks
 * each later javascript: call against it. The lists are static and shared by every WebView, so
 * they must be cleared between runs, as AppTestBase does.
 */
package start;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

/**
 * Robolectric's WebView runs no page. This one plays the browser's part that the app relies on:
 * it records every URL loaded (the javascript: calls among them), finishes each page load by
 * calling the client's onPageFinished, and gives a page's title from its <title>.
 */
@Implements(WebView.class)
public class PageWebView extends ShadowWebView {
    /** Every URL loaded on any WebView, in order: {activity class, url}. */
    public static final List<String[]> LOADED = new ArrayList<>();

    /** javascript: calls of a function that the page shown (with app.js) does not define. */
    public static final List<String> UNDEFINED = new ArrayList<>();
    /**
     * Captures the function name of a javascript:name( call, made of letters, digits, underscores
     * or $.
     */
    private static final Pattern CALLED = Pattern.compile("^javascript:([\\w$]+)\\(");

    @RealObject
    private WebView real;
    /**
     * Both describe the last non-javascript URL and are null until one is loaded.
     */
    private String pageTitle;
    private String pageSource;

    @Implementation
    @Override
    protected void loadUrl(String url) {
        // super keeps Robolectric's own record of the load.
        super.loadUrl(url);
        LOADED.add(new String[]{real.getContext().getClass().getSimpleName(), url});
        Matcher called = CALLED.matcher(url == null ? "" : url);
        // The check uses the page loaded before, and only when its source is known; it only looks
        // for the text function name( in that source.
        if (called.find() && pageSource != null && !pageSource.contains("function " + called.group(1) + "(")) {
            UNDEFINED.add(url);
        }
        if (url != null && !url.startsWith("javascript:")) {
            // A URL outside the assets, or an unreadable asset, leaves no source, so later calls
            // go unchecked and the title is the URL itself.
            pageSource = asset(url);
            pageTitle = pageSource == null ? url : titleOf(pageSource);
            WebViewClient client = getWebViewClient();
            if (client != null) {
                // Posted rather than called, so onPageFinished runs after loadUrl returns, when
                // the main looper is next idled.
                new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> client.onPageFinished(real, url));
            }
        }
    }

    @Implementation
    @Override
    protected String getTitle() {
        // Null before any page has loaded.
        return pageTitle;
    }

    /** The page's source with the shared script, or null for a page that is not in the assets. */
    private static String asset(String url) {
        String prefix = "file:///android_asset/";
        if (!url.startsWith(prefix)) {
            return null;
        }
        try {
            return read(url.substring(prefix.length())) + read("html/app.js");
        } catch (Exception e) {
            return null;
        }
    }

    private static String read(String path) throws java.io.IOException {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(path)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String titleOf(String source) {
        // Takes the first shortest <title> on one line; example <title>Case Status</title> gives
        // Case Status, and no title gives null.
        Matcher m = Pattern.compile("<title>(.*?)</title>").matcher(source);
        return m.find() ? m.group(1) : null;
    }

    /** The javascript: calls loaded on WebViews of this activity class. */
    public static List<String> scripts(Class<?> activity) {
        List<String> out = new ArrayList<>();
        for (String[] load : LOADED) {
            // Matched by simple class name.
            if (load[0].equals(activity.getSimpleName()) && load[1].startsWith("javascript:")) {
                out.add(load[1]);
            }
        }
        return out;
    }

}
