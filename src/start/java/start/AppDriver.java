/*
 * Keeps a stack of Robolectric activity controllers that mirrors the app's back stack, and open
 * pushes and creates a screen. settle keeps idling the main looper. In each pass follow opens
 * started screens or pops finished ones, delivering results, and report prints new page loads,
 * dialogs and toasts. call parses one text line into a bridge call or a press and then settles, so
 * all of a call's effects are printed before it returns. All printing goes to the one PrintStream
 * given.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;

import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Plays the device's and the page's part around the app under Robolectric: opens the screens the
 * app starts, delivers their results, calls the page's bridge methods, and reports what the app
 * did (screens, javascript: calls, dialogs, toasts, other intents).
 */
public final class AppDriver {
    /**
     * Matches name(args) with optional spaces and a trailing semicolon; group 1 is the name and
     * group 2 the raw argument text.
     */
    private static final Pattern CALL = Pattern.compile("^\\s*(\\w+)\\s*\\((.*)\\)\\s*;?\\s*$");

    public final PrintStream out;
    /**
     * Each entry is {controller, requestCode}, and the top entry is the screen in front.
     */
    private final Deque<Object[]> screens = new ArrayDeque<>();
    public final List<Intent> otherIntents = new ArrayList<>();
    /**
     * Count how many entries of PageWebView.LOADED, shown dialogs and toasts are already printed,
     * so each is printed once.
     */
    private int loadsSeen, dialogsSeen, toastsSeen;

    public AppDriver(PrintStream out) {
        this.out = out;
    }

    /** Opens a screen, as the system does for an intent to one of the app's activities. */
    public Activity open(Intent intent, int requestCode) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            // Pushed before setup so that front() and webView() already see this screen while it
            // is created.
            screens.push(new Object[]{controller, requestCode});
            // setup drives the screen through create, start, post-create, resume and visible, so
            // it is fully shown before it is reported.
            controller.setup();
            out.println("screen: " + type.getSimpleName() + " title=" + intent.getStringExtra("title") + " page=" + intent.getStringExtra("page")
                    + " type=" + intent.getStringExtra("type") + " json=" + shorten(intent.getStringExtra("json")));
            // Reports the object the screen exposed to its page as android, if there is one.
            if (webView() != null && shadowOf(webView()).getJavascriptInterface("android") != null) {
                out.println("bridge: " + shadowOf(webView()).getJavascriptInterface("android").getClass().getSimpleName() + " as android");
            }
            return controller.get();
        } catch (ClassNotFoundException e) {
            // An intent naming a class absent from the classpath is a caller error.
            throw new IllegalArgumentException(e);
        }
    }

    public Activity front() {
        // Null once every screen has closed.
        return screens.isEmpty() ? null : ((ActivityController<?>) screens.peek()[0]).get();
    }

    public WebView webView() {
        try {
            // Reads a public field named webView by reflection; a screen without one gives null.
            return (WebView) front().getClass().getField("webView").get(front());
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** Runs the main looper, follows the screens and reports, until nothing has happened for a while. */
    public void settle() {
        // Gives up 15 s after the start even if output keeps coming; otherwise it returns once 500
        // ms pass with no change.
        long deadline = System.currentTimeMillis() + 15000;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < deadline) {
            // Runs every task due on the main looper, including answers HttpQueue has posted.
            shadowOf(Looper.getMainLooper()).idle();
            // The non-short-circuit | makes report still run in a pass where follow changed
            // something.
            boolean changed = follow() | report();
            long now = System.currentTimeMillis();
            if (changed) {
                quietSince = now;
            } else if (now - quietSince > 500) {
                return;
            }
            try {
                // The pause gives the request worker thread time to finish and post its next
                // answer.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag before giving up.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    private boolean follow() {
        Activity front = front();
        if (front == null) {
            return false;
        }
        ShadowActivity shadow = shadowOf(front);
        // Handles at most one started intent per pass; later passes of settle pick up the rest.
        ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult();
        if (next != null) {
            Intent intent = next.intent;
            // Only intents to this app's own package become screens; any other is recorded and
            // printed with the intent it wraps and that intent's stream, if present.
            if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(front.getPackageName())) {
                open(intent, next.requestCode);
            } else {
                otherIntents.add(intent);
                out.println("intent: " + intent.getAction() + " " + (intent.getData() != null ? intent.getData() : "")
                        + (intent.hasExtra(Intent.EXTRA_INTENT) ? " " + intent.getParcelableExtra(Intent.EXTRA_INTENT) : "")
                        + (intent.hasExtra(Intent.EXTRA_INTENT) ? " stream=" + ((Intent) intent.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM) : ""));
            }
            return true;
        }
        if (front.isFinishing()) {
            // A finishing screen is popped and driven through pause, stop and destroy.
            Object[] closed = screens.pop();
            ActivityController<?> controller = (ActivityController<?>) closed[0];
            controller.pause().stop().destroy();
            out.println("closed: " + front.getClass().getSimpleName());
            Activity back = front();
            if (back != null) {
                // A negative request code, as open(intent, -1) uses, means no result is delivered
                // to the screen below.
                if ((int) closed[1] >= 0) {
                    shadowOf(back).receiveResult(controller.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
                }
                ActivityController<?> backController = (ActivityController<?>) screens.peek()[0];
                // The screen below becomes the front again and is resumed.
                backController.resume();
            }
            return true;
        }
        return false;
    }

    private boolean report() {
        boolean changed = false;
        // Prints only loads not yet seen, and flags a javascript: call of a function missing from
        // its page.
        for (; loadsSeen < PageWebView.LOADED.size(); loadsSeen++) {
            String[] load = PageWebView.LOADED.get(loadsSeen);
            out.println((load[1].startsWith("javascript:") ? "js " : "load ") + load[0] + ": " + shorten(load[1])
                    + (PageWebView.UNDEFINED.contains(load[1]) ? "   (the page defines no such function)" : ""));
            changed = true;
        }
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Dialogs shown since the last pass are the entries past dialogsSeen.
        for (; dialogsSeen < dialogs.size(); dialogsSeen++) {
            out.println("dialog: " + describe(dialogs.get(dialogsSeen)));
            changed = true;
        }
        // Toasts are tracked by count only, so if several appear in one pass only the latest text
        // is printed.
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            out.println("toast: " + ShadowToast.getTextOfLatestToast());
            changed = true;
        }
        return changed;
    }

    public static String describe(Dialog dialog) {
        if (!(dialog instanceof AlertDialog)) {
            // Dialogs other than AlertDialog fall back to toString.
            return dialog.toString();
        }
        AlertDialog alert = (AlertDialog) dialog;
        ShadowAlertDialog shadow = shadowOf(alert);
        // Example: an alert titled Notice with message Saved and one OK button gives title=Notice
        // message=Saved buttons=[OK].
        StringBuilder s = new StringBuilder("title=").append(shadow.getTitle()).append(" message=").append(shadow.getMessage()).append(" buttons=");
        for (int which : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
            Button button = alert.getButton(which);
            // Empty button texts are skipped, so absent buttons add nothing.
            if (button != null && button.getText().length() > 0) {
                s.append('[').append(button.getText()).append(']');
            }
        }
        // List items are added only when the dialog has a list view.
        for (int i = 0; alert.getListView() != null && i < shadow.getItems().length; i++) {
            s.append(" item=").append(shadow.getItems()[i]);
        }
        return s.toString();
    }

    private static String shorten(String s) {
        // Keeps at most 300 characters plus an ellipsis; null passes through.
        return s == null || s.length() <= 300 ? s : s.substring(0, 300) + "…";
    }

    /**
     * Calls a bridge method of the screen in front as its page would, from a line such as
     * submitCaseStatus("diarynumber","12","2024"), then settles. False when no such method.
     */
    public boolean call(String line) throws Throwable {
        Matcher m = CALL.matcher(line);
        if (!m.matches()) {
            out.println("not a call: " + line);
            return false;
        }
        // Example: submitCaseStatus("diarynumber","12","2024") gives the name submitCaseStatus and
        // the arguments diarynumber, 12 and 2024.
        List<String> args = arguments(m.group(2));
        // press with exactly one argument is handled here rather than by the bridge.
        if (m.group(1).equals("press") && args.size() == 1) {
            return press(args.get(0));
        }
        Object bridge = shadowOf(webView()).getJavascriptInterface("android");
        for (Method method : bridge.getClass().getMethods()) {
            // Uses the first public method with that name, that parameter count and the
            // JavascriptInterface annotation, since a page can call only such methods.
            if (method.getName().equals(m.group(1)) && method.getParameterCount() == args.size() && method.isAnnotationPresent(JavascriptInterface.class)) {
                try {
                    // Every argument is a String or null, as a page passes them.
                    method.invoke(bridge, args.toArray());
                } catch (InvocationTargetException e) {
                    // Unwraps the bridge method's own exception so the caller receives it as it
                    // was thrown.
                    throw e.getCause();
                }
                // Settling here makes every effect of the call print before true is returned.
                settle();
                return true;
            }
        }
        out.println("no bridge method " + m.group(1) + " with " + args.size() + " arguments on " + front().getClass().getSimpleName());
        return false;
    }

    /** Presses the button of the latest dialog that reads so, or else the screen's view of that id, then settles. False when there is none. */
    private boolean press(String label) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Looks only at the latest alert dialog and only while it is showing, trying the positive,
        // negative and neutral buttons in that order; the text must match exactly.
        for (int which : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
            Button button = dialog == null || !dialog.isShowing() ? null : dialog.getButton(which);
            if (button != null && label.contentEquals(button.getText())) {
                button.performClick();
                settle();
                return true;
            }
        }
        // Falls back to a view in the front screen whose resource id name equals the label;
        // getIdentifier gives 0 when no id has that name.
        int id = front().getResources().getIdentifier(label, "id", front().getPackageName());
        if (id != 0 && front().findViewById(id) != null) {
            front().findViewById(id).performClick();
            settle();
            return true;
        }
        out.println("no dialog button or view " + label);
        return false;
    }

    /**
     * Commas and whitespace between values are skipped. A value in single or double quotes keeps
     * its content, with a backslash escaping the next character. A bare value runs to the next
     * comma and is trimmed, and a bare null becomes a null argument. Example: 'a\'b', 12 , null
     * gives a'b, 12 and null.
     */
    private static List<String> arguments(String text) {
        List<String> args = new ArrayList<>();
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            if (c == ',' || Character.isWhitespace(c)) {
                i++;
            } else if (c == '"' || c == '\'') {
                StringBuilder s = new StringBuilder();
                for (i++; i < text.length() && text.charAt(i) != c; i++) {
                    s.append(text.charAt(i) == '\\' && i + 1 < text.length() ? text.charAt(++i) : text.charAt(i));
                }
                // Steps past the closing quote; with no closing quote the value runs to the end of
                // the text.
                i++;
                args.add(s.toString());
            } else {
                // A bare value cannot contain a comma, since the comma ends it.
                int end = text.indexOf(',', i);
                String word = (end < 0 ? text.substring(i) : text.substring(i, end)).trim();
                args.add(word.equals("null") ? null : word);
                i = end < 0 ? text.length() : end;
            }
        }
        return args;
    }
}
