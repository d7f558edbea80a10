/*
 * Stand-in for the support library's AlertDialog builder (not served as a jar): the app-wide
 * dialog builder, called under its obfuscated letters. It hands on to android.app.AlertDialog.Builder.
 */
package androidx.fragment.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import compat.AlertParams;

public class k_2 {
    public final Object b;

    public k_2(Context context) {
        this.b = new AlertParams(context);
    }

    private AlertParams params() {
        return (AlertParams) b;
    }

    /** Message. */
    public k_2 h(CharSequence message) {
        params().message = message;
        return this;
    }

    /** Message, from a string resource. */
    public k_2 g(int messageId) {
        params().message = params().context.getText(messageId);
        return this;
    }

    /** Title, from a string resource. */
    public k_2 l(int titleId) {
        params().title = params().context.getText(titleId);
        return this;
    }

    /** Title. */
    public k_2 m(CharSequence title) {
        params().title = title;
        return this;
    }

    /** Cancelable. */
    public k_2 f(boolean cancelable) {
        params().cancelable = cancelable;
        return this;
    }

    /** Positive button. */
    public k_2 k(CharSequence text, DialogInterface.OnClickListener listener) {
        params().positiveButtonText = text;
        params().positiveButtonListener = listener;
        return this;
    }

    /** Negative button. */
    public k_2 j(CharSequence text, DialogInterface.OnClickListener listener) {
        params().negativeButtonText = text;
        params().negativeButtonListener = listener;
        return this;
    }

    /** Create. */
    public AlertDialog a() {
        AlertParams p = params();
        AlertDialog.Builder builder = new AlertDialog.Builder(p.context)
                .setTitle(p.title)
                .setMessage(p.message)
                .setCancelable(p.cancelable);
        if (p.positiveButtonText != null) {
            builder.setPositiveButton(p.positiveButtonText, p.positiveButtonListener);
        }
        if (p.negativeButtonText != null) {
            builder.setNegativeButton(p.negativeButtonText, p.negativeButtonListener);
        }
        if (p.neutralButtonText != null) {
            builder.setNeutralButton(p.neutralButtonText, p.neutralButtonListener);
        }
        if (p.items != null) {
            builder.setItems(p.items, p.itemListener);
        }
        return builder.create();
    }

    /** Create and show. */
    public AlertDialog n() {
        AlertDialog dialog = a();
        dialog.show();
        return dialog;
    }
}
