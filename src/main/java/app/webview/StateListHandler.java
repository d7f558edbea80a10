/*
 * Handles the state-list request. A failure shows the network_error toast and posts a
 * WebviewActionRunnable that hides the loading indicator. A reply is logged and handed to
 * LinkShareTask on the UI thread.
 */
package app.webview;

import android.util.Log;
import android.widget.Toast;

import com.selteza.sciapp.WebviewActivity;

import net.ErrorListener;
import net.ResponseListener;
import net.NetworkError;
import util.FileUtils;

public final class StateListHandler implements ErrorListener, ResponseListener {

    public final int mode;
    public final WebviewActivity activity;

    public StateListHandler(WebviewActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onError(NetworkError error) {
        // WebviewActionRunnable modes 3 and 6 both run showLoading(false), so the two branches
        // look the same on screen.
        switch(mode) {
        case 0:
            Toast.makeText(activity, FileUtils.getLocalizedString(activity, "network_error", activity.language), Toast.LENGTH_LONG).show();
            activity.runOnUiThread(new WebviewActionRunnable(activity, 3));
            break;

        default:
            Toast.makeText(activity, FileUtils.getLocalizedString(activity, "network_error", activity.language), Toast.LENGTH_LONG).show();
            activity.runOnUiThread(new WebviewActionRunnable(activity, 6));
            break;
        }
    }

    @Override
    public final void onResponse(String newStateListJson) {
        Log.e("StateList: ", newStateListJson);
        // The JSON is passed on unparsed, with LinkShareTask mode 1.
        activity.runOnUiThread(new LinkShareTask(activity, newStateListJson, 1));
    }
}
