package androidx.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.d0_2;

import behavior.SettleTask;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.selteza.sciapp.MainActivity;
import com.selteza.sciapp.R;
import com.selteza.sciapp.WebviewActivity;

import compat.RecreationCallbacks;
import compat.Recreator;

import dialog.AlertParams;

import drag.DragHelper;

import graphics.DrawableHost;

import util.DropdownIconDelegate;
import util.FileUtils;
import util.TextIconDelegate;

import app.webview.AppWebViewClient;
import app.webview.DialogButtonListener;
import app.webview.DialogClickListener;
import app.webview.JsBridge;

import widget.PostedTask;

import java.lang.reflect.Method;

/** Runs one of several posted actions, chosen by {@code a}, on the object {@code b}. */
public final class d_2 implements Runnable {
    /**
     * Selects the branch in run(); b must be of the type that branch casts it to, or run() throws
     * ClassCastException.
     */
    public final int a;
    public final Object b;

    public d_2(int i, Object obj) {
        this.a = i;
        this.b = obj;
    }

    public final void run() {
        switch (this.a) {
            case 0:
                ((n_2) this.b).invalidateOptionsMenu();
                return;
            case 1:
                // The stored runnable runs at most once per setting: it is cleared after it runs,
                // but stays set if it throws.
                m_2 holder = (m_2) this.b;
                Runnable runnable = holder.b;
                if (runnable != null) {
                    runnable.run();
                    holder.b = null;
                    return;
                }
                return;
            case 2:
                p_2.a((p_2) this.b);
                return;
            // There is no case 3; 3 and any other unlisted value reach the default branch.
            case 4:
                Activity activity = (Activity) this.b;
                // A finishing activity is left as is.
                if (!activity.isFinishing()) {
                    int i = Build.VERSION.SDK_INT;
                    if (i >= 28) {
                        Class cls = Recreator.activityThreadClass;
                        activity.recreate();
                        return;
                    }
                    Class cls2 = Recreator.activityThreadClass;
                    // On 26 and 27 the relaunch needs requestRelaunchMethod; without it, or when
                    // neither stop method was found, plain recreate() is used.
                    boolean z = i == 26 || i == 27;
                    Method method = Recreator.requestRelaunchMethod;
                    if ((z && method == null) || (Recreator.performStopMethod == null && Recreator.stopActivityMethod == null)) {
                        activity.recreate();
                        return;
                    }
                    // Relaunch through the activity thread by reflection; every failure falls back to recreate().
                    try {
                        Object obj = Recreator.tokenField.get(activity);
                        if (obj != null) {
                            Object obj2 = Recreator.mainThreadField.get(activity);
                            if (obj2 != null) {
                                Application application = activity.getApplication();
                                RecreationCallbacks callbacks = new RecreationCallbacks(activity);
                                // The callbacks are registered before the relaunch, and the
                                // cleanup task is posted in finally, so it is queued whether
                                // invoke returns or throws.
                                application.registerActivityLifecycleCallbacks(callbacks);
                                Handler handler = Recreator.mainHandler;
                                handler.post(new PostedTask(callbacks, obj, 1));
                                try {
                                    if (i == 26 || i == 27) {
                                        // The arguments are positional; their count and order must
                                        // match the reflected method's parameter list.
                                        method.invoke(obj2, new Object[]{obj, null, null, Integer.valueOf(0), Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE});
                                    } else {
                                        activity.recreate();
                                    }
                                    return;
                                } finally {
                                    handler.post(new PostedTask(application, callbacks, 2));
                                }
                            }
                        }
                    } catch (Throwable unused) {
                    }
                    // Reached when the token or main thread is null or any reflective step throws,
                    // including invoke itself.
                    activity.recreate();
                }
                return;
            case 5:
                View view = (View) this.b;
                ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
                return;
            case 6:
                // Sends pause and stop once no activity is resumed or started any more.
                d0_2 owner = (d0_2) this.b;
                d0_2 instance = d0_2.i;
                FileUtils.checkNotNullParameter(owner, "this$0");
                // Pause is dispatched when b is zero. Stop needs a at zero and c set, so within
                // one run pause goes out before stop.
                if (owner.b == 0) {
                    owner.c = true;
                    owner.f.e(androidx.lifecycle.l_2.ON_PAUSE);
                }
                if (owner.a == 0 && owner.c) {
                    owner.f.e(androidx.lifecycle.l_2.ON_STOP);
                    owner.d = true;
                }
                return;
            case 7:
                ((CarouselLayoutManager) this.b).l0();
                return;
            case 8:
                ((DrawableHost) this.b).drawable.jumpToCurrentState();
                return;
            case 9:
                SettleTask settleTask = (SettleTask) this.b;
                settleTask.pending = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) settleTask.behavior;
                DragHelper dragHelper = sideSheetBehavior.i;
                // Keeps settling while the drag helper reports motion; otherwise targetState is
                // committed only if h is still 2.
                if (dragHelper == null || !dragHelper.continueSettling()) {
                    if (sideSheetBehavior.h == 2) {
                        sideSheetBehavior.r(settleTask.targetState);
                    }
                } else {
                    settleTask.settle(settleTask.targetState);
                }
                return;
            case 10:
                ((TextIconDelegate) this.b).animateIcon(true);
                return;
            case 11:
                DropdownIconDelegate delegate = (DropdownIconDelegate) this.b;
                // Popup visibility is read once and written to both the icon and popupShowing, so
                // the two agree.
                boolean isPopupShowing = delegate.autoCompleteView.isPopupShowing();
                delegate.setIconChecked(isPopupShowing);
                delegate.popupShowing = isPopupShowing;
                return;
            case 12:
                ((TextInputLayout) this.b).d.requestLayout();
                return;
            case 13:
                JsBridge jsBridge = (JsBridge) this.b;
                MainActivity mainActivity = jsBridge.activity;
                androidx.fragment.app.k_2 builder = new androidx.fragment.app.k_2(mainActivity);
                builder.l(FileUtils.getLocalizedString(mainActivity, "rules", mainActivity.language));
                String[] stringArray = mainActivity.getResources().getStringArray(R.array.submenu_rules);
                // The click listener gets the same array as the dialog items, so a clicked index
                // refers to the same entry.
                DialogClickListener dialogClickListener = new DialogClickListener(jsBridge, stringArray, 0);
                AlertParams alertParams = (AlertParams) builder.b;
                alertParams.items = stringArray;
                alertParams.itemListener = dialogClickListener;
                builder.n();
                return;
            default:
                // Also reached by any value of a not listed above.
                AppWebViewClient appWebViewClient = (AppWebViewClient) this.b;
                int i2 = AppWebViewClient.instanceCount;
                appWebViewClient.getClass();
                DialogButtonListener dialogButtonListener = new DialogButtonListener(3, appWebViewClient);
                WebviewActivity webviewActivity = (WebviewActivity) appWebViewClient.activity;
                androidx.fragment.app.k_2 builder2 = new androidx.fragment.app.k_2(webviewActivity);
                builder2.g(FileUtils.getLocalizedString(webviewActivity, "advancelist_msg", webviewActivity.language));
                builder2.m(null);
                builder2.f(false);
                builder2.k("OK", dialogButtonListener);
                builder2.a().show();
                return;
        }
    }
}
