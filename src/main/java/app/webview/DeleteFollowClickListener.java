/*
 * Deletes a saved case row from the activity's local database when the positive button is pressed,
 * then shows a toast and posts a UiUpdateRunnable with a mode-specific code. Modes 0 and 1 remove
 * a userfollow row, and any other mode removes a judgereports or ropjudgment row. Each delete
 * opens a writable database into the activity's shared database field and closes it before the
 * toast.
 */
package app.webview;

import android.content.DialogInterface;
import android.widget.Toast;

public final class DeleteFollowClickListener implements DialogInterface.OnClickListener {
    public final WebviewJsBridge owner;
    public final int mode;
    public final String diaryNo;
    public final String flag;

    public DeleteFollowClickListener(final WebviewJsBridge owner, final String diary, final String token, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.diaryNo = diary;
        this.flag = token;
    }

    @Override
    public final void onClick(DialogInterface prompt, int selection) {
        switch (mode) {
            case 0: {
                // Negative and neutral presses do nothing here, and the dialog closes on its own.
                if (selection == DialogInterface.BUTTON_POSITIVE) {
                    // The key is the two strings joined, e.g. diaryNo "123" and flag "45" give
                    // "12345".
                    final String dxnum_sql = diaryNo + flag;
                    owner.activity.database = owner.activity.dbHelper.getWritableDatabase();
                    owner.activity.database.delete("userfollow", "diaryno=?", new String[]{dxnum_sql});
                    owner.activity.database.close();
                    // The toast appears whether or not a row matched, because the row count that
                    // delete returns is ignored.
                    Toast.makeText(owner.activity.context, "Delete Successfully.", Toast.LENGTH_SHORT).show();
                    owner.activity.runOnUiThread(new UiUpdateRunnable(22, this));
                }
                break;
            }

            case 1: {
                if (selection == DialogInterface.BUTTON_POSITIVE) {
                    final String dxnum_sql = diaryNo + flag;
                    owner.activity.database = owner.activity.dbHelper.getWritableDatabase();
                    owner.activity.database.delete("userfollow", "diaryno=?", new String[]{dxnum_sql});
                    owner.activity.database.close();
                    Toast.makeText(owner.activity.context, "Delete Successfully.", Toast.LENGTH_SHORT).show();
                    // Same delete as mode 0; only the UiUpdateRunnable code differs (23 rather
                    // than 22).
                    owner.activity.runOnUiThread(new UiUpdateRunnable(23, this));
                }
                break;
            }

            default: {
                if (selection == DialogInterface.BUTTON_POSITIVE) {
                    owner.activity.database = owner.activity.dbHelper.getWritableDatabase();
                    // here diaryNo holds the flag and flag holds the diary number
                    if (diaryNo.equals("R")) {
                        // Only "R" selects judgereports; every other flag value, including an
                        // empty one, deletes from ropjudgment.
                        owner.activity.database.delete("judgereports", "diaryno=? AND flag=?", new String[]{flag, diaryNo});
                    } else {
                        owner.activity.database.delete("ropjudgment", "diaryno=? AND flag=?", new String[]{flag, diaryNo});
                    }
                    owner.activity.database.close();
                    Toast.makeText(owner.activity.context, "Delete Successfully.", Toast.LENGTH_SHORT).show();
                    owner.activity.runOnUiThread(new UiUpdateRunnable(24, this));
                }
                break;
            }
        }
    }
}
