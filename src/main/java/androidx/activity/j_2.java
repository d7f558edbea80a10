package androidx.activity;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import behavior.SettleTask;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.selteza.sciapp.SplashActivity;

import drag.DragHelper;

import drawable.AnimatedContainerDrawable;

import scroll.AutoScroller;
import scroll.ScrollRamp;

import view.ViewCompatHelper;

import app.webview.CauseListNotifyCallback;
import app.webview.OfficerResponseHandler;
import app.webview.ResponseHandler;
import app.webview.ResponseHandler4;
import app.webview.ServerResponseHandler;

import widget.MenuPresenter;
import widget.PopupListView;

import java.util.UUID;
import java.util.WeakHashMap;

/** Runs one of several posted actions, chosen by {@code a}, on the object {@code b}. */
public final class j_2 implements Runnable {
    /**
     * Selects the branch in run(); b must be of the type that branch casts it to, or run() throws
     * ClassCastException.
     */
    public final int a;
    public final Object b;

    public j_2(int i, Object obj) {
        this.a = i;
        this.b = obj;
    }

    public final void run() {
        switch (this.a) {
            case 0:
                n_2 activity = (n_2) this.b;
                // Only these two exact messages are ignored; any other IllegalStateException or
                // NullPointerException propagates. Matching is on the message text, so a reworded
                // message is no longer ignored.
                try {
                    n_2.i(activity);
                    return;
                } catch (IllegalStateException e) {
                    if (TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        return;
                    }
                    throw e;
                } catch (NullPointerException e2) {
                    if (TextUtils.equals(e2.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        return;
                    }
                    throw e2;
                }
            case 1:
                AnimatedContainerDrawable containerDrawable = (AnimatedContainerDrawable) this.b;
                containerDrawable.animate(true);
                containerDrawable.invalidateSelf();
                return;
            case 2:
                PopupListView popupListView = (PopupListView) this.b;
                popupListView.pendingHoverRunnable = null;
                popupListView.drawableStateChanged();
                return;
            case 3:
                ActionMenuView actionMenuView = ((Toolbar) this.b).a;
                // Either the menu view or its presenter may be null; then nothing happens.
                if (actionMenuView != null) {
                    MenuPresenter presenter = actionMenuView.t;
                    if (presenter != null) {
                        presenter.showOverflowMenu();
                    }
                }
                return;
            case 4:
                AutoScroller autoScroller = (AutoScroller) this.b;
                if (autoScroller.animating) {
                    if (autoScroller.needsReset) {
                        // Restarts the ramp at the current time. A stopTime of -1 fails the
                        // stopTime > 0 check below, so the ramp does not count as stopping.
                        autoScroller.needsReset = false;
                        ScrollRamp ramp = autoScroller.scroller;
                        ramp.getClass();
                        ramp.startTime = AnimationUtils.currentAnimationTimeMillis();
                        ramp.stopTime = -1L;
                        ramp.lastTime = ramp.startTime;
                        ramp.stopValue = 0.5f;
                    }
                    ScrollRamp ramp2 = autoScroller.scroller;
                    // Ends once the ramp-down after stopTime has fully elapsed, or when
                    // shouldAnimate() returns false.
                    if ((ramp2.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > ramp2.stopTime + ramp2.rampDownDuration) || !autoScroller.shouldAnimate()) {
                        autoScroller.animating = false;
                    } else {
                        if (autoScroller.needsCancel) {
                            autoScroller.needsCancel = false;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            // A synthetic ACTION_CANCEL (3) at the current time, sent once per
                            // needsCancel and recycled after dispatch.
                            MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                            autoScroller.target.onTouchEvent(obtain);
                            obtain.recycle();
                        }
                        long j = ramp2.lastTime;
                        // lastTime 0 means the ramp was never started, so there is no elapsed time
                        // to use.
                        if (j != 0) {
                            long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                            float value = ramp2.getValueAt(currentAnimationTimeMillis);
                            long j2 = currentAnimationTimeMillis - ramp2.lastTime;
                            ramp2.lastTime = currentAnimationTimeMillis;
                            // 4v - 4v² equals 4v(1 - v), which peaks at 1 for v = 0.5. Example: 16
                            // ms elapsed, v 0.5, targetVelocity 2 gives 16 * 1 * 2 = 32. The cast
                            // truncates toward zero.
                            int delta = (int) (j2 * (value * 4.0f + -4.0f * value * value) * ramp2.targetVelocity);
                            autoScroller.listView.scrollListBy(delta);
                            View target = autoScroller.target;
                            WeakHashMap viewMap = ViewCompatHelper.viewMap;
                            // Reposts itself every animation frame until one of the checks above
                            // stops it.
                            target.postOnAnimation(this);
                        } else {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                    }
                }
                return;
            case 5:
                ((DragHelper) this.b).setDragState(0);
                return;
            case 7:
                SettleTask settleTask = (SettleTask) this.b;
                settleTask.pending = false;
                DragHelper dragHelper = ((BottomSheetBehavior) settleTask.behavior).M;
                // Keeps settling while the drag helper reports motion; otherwise targetState is
                // committed only if L is still 2.
                if (dragHelper == null || !dragHelper.continueSettling()) {
                    BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) settleTask.behavior;
                    if (bottomSheetBehavior.L == 2) {
                        bottomSheetBehavior.C(settleTask.targetState);
                    }
                } else {
                    settleTask.settle(settleTask.targetState);
                }
                return;
            case 8:
                View view = ((TextInputLayout) this.b).c.g;
                // The click is followed by jumping drawables to their current state, so no state
                // animation shows.
                view.performClick();
                view.jumpDrawablesToCurrentState();
                return;
            // This case, cases 12 to 28 and the default only call the page's showLoading(false);
            // they differ only in the type b is cast to.
            case 9:
                CauseListNotifyCallback causeListNotifyCallback = (CauseListNotifyCallback) this.b;
                causeListNotifyCallback.activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            case 10:
                // Value 10 does nothing.
                break;
            case 11:
                SplashActivity splashActivity = (SplashActivity) this.b;
                String uid = splashActivity.uid;
                if (uid == null) {
                    // A UUID string has 36 characters including 4 dashes, so the id is 32
                    // uppercase hex characters. It is stored, so later runs reuse it.
                    uid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
                    splashActivity.uid = uid;
                }
                SplashActivity.registerToken(splashActivity, uid);
                return;
            case 12:
                ServerResponseHandler serverResponseHandler = (ServerResponseHandler) this.b;
                serverResponseHandler.activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            case 13:
                ResponseHandler4 responseHandler4 = (ResponseHandler4) this.b;
                responseHandler4.activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            case 14:
                ResponseHandler responseHandler = (ResponseHandler) this.b;
                responseHandler.activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            case 15:
                ResponseHandler4 responseHandler42 = (ResponseHandler4) this.b;
                responseHandler42.activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            case 16:
                ResponseHandler4 responseHandler43 = (ResponseHandler4) this.b;
                responseHandler43.activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            case 17:
                ResponseHandler responseHandler2 = (ResponseHandler) this.b;
                responseHandler2.activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            case 18:
                ResponseHandler4 responseHandler44 = (ResponseHandler4) this.b;
                responseHandler44.activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            case 19:
                ResponseHandler4 responseHandler45 = (ResponseHandler4) this.b;
                responseHandler45.activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            case 20:
                ResponseHandler4 responseHandler46 = (ResponseHandler4) this.b;
                responseHandler46.activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            case 21:
                ResponseHandler4 responseHandler47 = (ResponseHandler4) this.b;
                responseHandler47.activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            case 22:
                ResponseHandler responseHandler3 = (ResponseHandler) this.b;
                responseHandler3.activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            case 23:
                ResponseHandler4 responseHandler48 = (ResponseHandler4) this.b;
                responseHandler48.activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            case 24:
                OfficerResponseHandler officerResponseHandler = (OfficerResponseHandler) this.b;
                officerResponseHandler.activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            case 25:
                ResponseHandler4 responseHandler49 = (ResponseHandler4) this.b;
                responseHandler49.activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            case 26:
                ResponseHandler4 responseHandler410 = (ResponseHandler4) this.b;
                responseHandler410.activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            case 27:
                ResponseHandler4 responseHandler411 = (ResponseHandler4) this.b;
                responseHandler411.activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            case 28:
                ResponseHandler4 responseHandler412 = (ResponseHandler4) this.b;
                responseHandler412.activity.webView.loadUrl("javascript:showLoading(false);");
                return;
            // Unlisted values, including 6, land here and need b to be a ResponseHandler.
            default:
                ResponseHandler responseHandler5 = (ResponseHandler) this.b;
                responseHandler5.activity.webView.loadUrl("javascript:showLoading(false);");
                return;
        }
    }
}
