/*
 * Handles the reply to a cause-list notification request. A failure shows a localized
 * network_error toast, and both outcomes end by posting work to the activity's UI thread.
 */
package app.webview;

import android.util.Log;
import android.widget.Toast;

import app.ui.ActionRunnable;
import util.FileUtils;

import com.selteza.sciapp.MainActivity;

import net.ErrorListener;
import net.ResponseListener;
import net.NetworkError;

public final class CauseListNotifyCallback implements ResponseListener, ErrorListener {
    public final MainActivity activity;

    public CauseListNotifyCallback(MainActivity activity) {
        this.activity=activity;
    }

    @Override
    public final void onError(NetworkError volleyError) {
        // The toast is shown first, then loading task code 9 is posted.
        Toast.makeText(activity, FileUtils.getLocalizedString(activity, "network_error", activity.language), Toast.LENGTH_LONG).show();
        this.activity.runOnUiThread(new HideLoadingTask(9, this));
    }

    @Override
    public final void onResponse(String response) {
        // The raw body is logged, then handed with code 10 to an ActionRunnable on the UI thread.
        Log.e("Noti_Causelist: ", response);
        activity.runOnUiThread(new ActionRunnable(this, 10, response));
    }
}
