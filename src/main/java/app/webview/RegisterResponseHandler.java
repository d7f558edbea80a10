/*
 * Handles the server reply to a public registration. It first hides the page's loading indicator
 * and then parses the JSON. When error is "0", it saves the name and a public_login flag and shows
 * a success toast. It then replaces this activity with a new WebviewActivity on the Cases I Follow
 * page for the current language. Any other error value shows the data field as an error message.
 */
package app.webview;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.selteza.sciapp.WebviewActivity;

import net.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class RegisterResponseHandler implements ResponseListener {

    public final WebviewActivity activity;
    public final String name;

    public RegisterResponseHandler(WebviewActivity activity, String name)
    {
        this.activity = activity;
        this.name = name;
    }

    @Override
    public final void onResponse(String response) {
        Log.e("registerPublic ", response);
        // WebviewActionRunnable mode 4 calls showLoading(false). It is posted before parsing, so
        // the indicator hides even if the reply is malformed.
        activity.runOnUiThread(new WebviewActionRunnable(activity, 4));
        try {
            JSONObject jsonObject = new JSONObject(response);
            if(jsonObject.getString("error").equals("0"))
            {
                activity.prefsEditor = activity.getSharedPreferences("UserCredsPref", Context.MODE_PRIVATE).edit();
                activity.prefsEditor.putString("name", name);
                activity.prefsEditor.putBoolean("public_login", true);
                activity.prefsEditor.apply();
                Toast.makeText(activity.context, "You have registered successfully.", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(activity, WebviewActivity.class);
                intent.putExtra("type", "page");
                // The page name is casesifollow, then the activity's language value, then .html.
                intent.putExtra("page", (new StringBuilder()).append("casesifollow").append(activity.language).append(".html").toString());
                intent.putExtra("title", "Cases I Follow");
                activity.startActivity(intent);
                activity.finish();
            } else
            {
                activity.showMessage("Error", jsonObject.getString("data"));
            }
        }
        catch(JSONException e) {
            // A malformed reply, or a missing error or data key, only prints the stack trace; the
            // user sees nothing beyond the hidden loader.
            e.printStackTrace();
        }
    }
}
