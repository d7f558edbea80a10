/*
 * Asks 'Delete this case?' with Yes and No buttons and gives both buttons to one
 * DeleteFollowClickListener, which deletes only on Yes. The prompt's mode picks the listener's
 * mode: 0 maps to 1, 1 maps to 2, and anything else maps to 0. The diary and token strings pass
 * through unchanged.
 */
package app.webview;

import android.app.AlertDialog;

public final class DeleteCasePrompt implements Runnable {
    public final WebviewJsBridge owner;
    public final int mode;
    public final String diaryNo;
    public final String flag;

    /**
     * diary and token keep their argument order. For prompt mode 1, the listener reads diaryNo as
     * the flag and flag as the diary number.
     */
    public DeleteCasePrompt(final WebviewJsBridge owner, final String diary, final String token, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.diaryNo = diary;
        this.flag = token;
    }

    @Override
    public final void run() {
        // Each mode asks for confirmation and hands a different delete mode to the listener
        switch (mode) {
            case 0: {
                // Listener mode 1 removes the userfollow row just as mode 0 does, but posts
                // UiUpdateRunnable 23 instead of 22.
                DeleteFollowClickListener prompt = new DeleteFollowClickListener(this.owner, diaryNo, flag, 1);
                final AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.activity);
                builder.setMessage("Delete this case?");
                builder.setPositiveButton("Yes", prompt);
                builder.setNegativeButton("No", prompt);
                builder.show();
                break;
            }

            case 1: {
                DeleteFollowClickListener prompt = new DeleteFollowClickListener(this.owner, diaryNo, flag, 2);
                final AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.activity);
                builder.setMessage("Delete this case?");
                builder.setPositiveButton("Yes", prompt);
                builder.setNegativeButton("No", prompt);
                builder.show();
                break;
            }

            default: {
                DeleteFollowClickListener prompt = new DeleteFollowClickListener(this.owner, diaryNo, flag, 0);
                final AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.activity);
                builder.setMessage("Delete this case?");
                builder.setPositiveButton("Yes", prompt);
                builder.setNegativeButton("No", prompt);
                builder.show();
                break;
            }
        }
    }
}
