package app.ui;

import android.app.Application;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.github.barteksc.pdfviewer.PDFView;
import com.selteza.sciapp.MyApplication;
import com.selteza.sciapp.R;
import com.selteza.sciapp.WebviewActivity;

import app.menu.MenuModeCallback;
import app.menu.MenuModel;
import app.net.QueueDispatcher;
import app.net.RequestHub;
import app.net.TimeoutRetryPolicy;
import app.pdferror.PageOpenException;
import app.pdfpart.RenderedPart;
import app.pdfrender.PartCache;
import app.pdfrender.RenderHandler;
import app.recreate.RecreateHelper;
import app.recreate.RecreationCallbacks;
import app.request.QueuedRequest;
import app.webview.CauseListNotifyCallback;
import app.webview.MdEfilingAPICallback;
import app.webview.MyCasesMinistriesLitigationAPICallback;
import app.webview.ParamsRequest;
import app.webview.ResponseHandler;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Runnable that performs one of several small actions, chosen by type, on a target and an argument.
 */
public final class ActionRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object arg;

    public ActionRunnable(Object arg, Object target, int type) {
        this.type = type;
        this.arg = arg;
        this.target = target;
    }

    public ActionRunnable(Object target, int type, Object arg) {
        this.type = type;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                OverflowMenuPresenter presenter = (OverflowMenuPresenter)this.target;
                MenuModel menu = presenter.menu;
                if (menu != null) {
                    MenuModeCallback callback = menu.callback;
                    if (callback != null) {
                        callback.onMenuModeChange(menu);
                    }
                }
                View menuView = (View)presenter.menuView;
                if (menuView != null && menuView.getWindowToken() != null) {
                    OverflowPopup popup = (OverflowPopup)this.arg;
                    if (!popup.isShowing()) {
                        if (popup.anchorView != null) {
                            popup.showPopup(0, 0, false, false);
                            presenter.overflowPopup = popup;
                        }
                    } else {
                        presenter.overflowPopup = popup;
                    }
                }
                presenter.pendingOpenRunnable = null;
                return;
            }
            case 1:
                ((RecreationCallbacks)this.arg).currentToken = this.target;
                return;
            case 2:
                ((Application)this.arg).unregisterActivityLifecycleCallbacks((RecreationCallbacks)this.target);
                return;
            case 3:
                try {
                    Method method = RecreateHelper.performStop3ParamsMethod;
                    Object object = this.target;
                    Object object2 = this.arg;
                    if (method != null) {
                        method.invoke(object2, object, Boolean.FALSE, "AppCompat recreation");
                        return;
                    }
                    RecreateHelper.performStop2ParamsMethod.invoke(object2, object, Boolean.FALSE);
                    return;
                } 
                catch (RuntimeException exception) {
                    // Only a plain RuntimeException reporting a failed stop is passed on
                    if (exception.getClass() == RuntimeException.class && exception.getMessage() != null && exception.getMessage().startsWith("Unable to stop")) throw exception;
                    return;
                } 
                catch (Throwable throwable) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", throwable);
                    return;
                }
            case 4:
                androidx.fragment.app.t0_2.b((ArrayList)this.arg, 4);
                return;
            case 5:
                ((androidx.fragment.app.g_2)this.arg).b();
                return;
            case 6:
                ((androidx.fragment.app.f1_2)this.arg).c();
                return;
            case 7:
                try {
                    ((QueueDispatcher)this.target).networkQueue.put((QueuedRequest)this.arg);
                } 
                catch (InterruptedException interrupted) {
                    Thread.currentThread().interrupt();
                }
                return;
            case 8: {
                PDFView pdfView = ((RenderHandler)this.target).pdfView;
                RenderedPart part = (RenderedPart)this.arg;
                if (pdfView.K == 2) {
                    pdfView.K = 3;
                    RequestHub callbacks = pdfView.q;
                    int count = pdfView.g.c;
                    androidx.activity.h_2.l(callbacks.renderCallback);
                }
                if (part.thumbnail) {
                    PartCache cache = pdfView.d;
                    ArrayList thumbnails = cache.thumbnails;
                    synchronized (thumbnails) {
                        while (cache.thumbnails.size() >= 8) {
                            ((RenderedPart)cache.thumbnails.remove(0)).bitmap.recycle();
                        }
                        ArrayList cached = cache.thumbnails;
                        Iterator iterator = cached.iterator();
                        while (true) {
                            if (!iterator.hasNext()) {
                                cached.add(part);
                                break;
                            }
                            if (((RenderedPart)iterator.next()).equals(part)) {
                                part.bitmap.recycle();
                                break;
                            }
                        }
                    }
                } else {
                    pdfView.d.cachePart(part);
                }
                pdfView.invalidate();
                return;
            }
            case 9: {
                PDFView pdfView = ((RenderHandler)this.target).pdfView;
                PageOpenException error = (PageOpenException)this.arg;
                RequestHub callbacks = pdfView.q;
                int page = error.page;
                error.getCause();
                androidx.activity.h_2.l(callbacks.pageErrorCallback);
                Log.e("PDFView", "Cannot open page " + error.page, error.getCause());
                return;
            }
            case 10: {
                CauseListNotifyCallback cause = (CauseListNotifyCallback)this.target;
                cause.activity.webView.loadUrl("javascript:showLoading(false);");
                WebView webView = cause.activity.webView;
                androidx.activity.h_2.n(new StringBuilder("javascript:setNotification('"), (String) this.arg,
                        "');", webView);
                return;
            }
            case 11: {
                MyCasesMinistriesLitigationAPICallback cause = (MyCasesMinistriesLitigationAPICallback)this.target;
                cause.activity.webView.loadUrl("javascript:showLoading(false);");
                WebView webView = cause.activity.webView;
                androidx.activity.h_2.n(new StringBuilder("javascript:setData('"), (String) this.arg,
                        "','Cause List');", webView);
                return;
            }
            case 12: {
                MyCasesMinistriesLitigationAPICallback cause = (MyCasesMinistriesLitigationAPICallback)this.target;
                WebView webView = cause.activity.webView;
                androidx.activity.h_2.n(new StringBuilder("javascript:setMinistriesYears('"), (String) this.arg,
                        "');", webView);
                WebviewActivity activity2 = cause.activity;
                StringBuilder builder = androidx.activity.h_2.h(activity2, activity2, 9);
                androidx.activity.h_2.j(activity2, R.string.host, builder, "?pageid=130001&madv_id=");
                String url = builder.append(activity2.aorCode).append("&token=").append(activity2.userUid).toString();

                MyCasesMinistriesLitigationAPICallback myCasesMinistriesClaAPICallback = new MyCasesMinistriesLitigationAPICallback(activity2, 12);
                MyCasesMinistriesLitigationAPICallback myCasesMinistriesClaAPICallbackErr = new MyCasesMinistriesLitigationAPICallback(activity2, 13);
                ParamsRequest request = new ParamsRequest(activity2, url, myCasesMinistriesClaAPICallback, myCasesMinistriesClaAPICallbackErr, 4);
                request.retryPolicy = new TimeoutRetryPolicy(10000);
                RequestHub queue = android.support.v4.media.a_2.W(activity2);
                androidx.activity.h_2.k(queue, request, queue, 9);
                return;
            }
            case 13: {
                MyCasesMinistriesLitigationAPICallback cause = (MyCasesMinistriesLitigationAPICallback)this.target;
                cause.activity.webView.loadUrl("javascript:showLoading(false);");
                WebView webView = cause.activity.webView;
                androidx.activity.h_2.n(new StringBuilder("javascript:setData_mycases('"), (String) this.arg,
                        "');", webView);
                return;
            }
            case 14: {
                MyCasesMinistriesLitigationAPICallback cause = (MyCasesMinistriesLitigationAPICallback)this.target;
                cause.activity.webView.loadUrl("javascript:showLoading(false);");
                Intent miscintent = new Intent(cause.activity, WebviewActivity.class);
                miscintent.putExtra("title", "Misc. Documents");
                miscintent.putExtra("page", "misc_documents_cji.html");
                miscintent.putExtra("json", (String) this.arg);
                miscintent.putExtra("type", "page");
                cause.activity.startActivity(miscintent);
                return;
            }
            case 15: {
                MyCasesMinistriesLitigationAPICallback cause = (MyCasesMinistriesLitigationAPICallback)this.target;
                cause.activity.webView.loadUrl("javascript:showLoading(false);");
                WebView webView = cause.activity.webView;
                androidx.activity.h_2.n(new StringBuilder("javascript:setData_casesifollow('"), (String) this.arg,
                        "');", webView);
                return;
            }
            case 16: {
                MyCasesMinistriesLitigationAPICallback cause = (MyCasesMinistriesLitigationAPICallback)this.target;
                cause.activity.webView.loadUrl("javascript:showLoading(false);");
                WebView webView = cause.activity.webView;
                androidx.activity.h_2.n(new StringBuilder("javascript:setData('"), (String) this.arg, "');", webView);
                return;
            }
            case 17: {
                MyCasesMinistriesLitigationAPICallback cause = (MyCasesMinistriesLitigationAPICallback)this.target;
                cause.activity.webView.loadUrl("javascript:showLoading(false);");
                WebView webView = cause.activity.webView;
                androidx.activity.h_2.n(new StringBuilder("javascript:setData('"), (String) this.arg, "');", webView);
                return;
            }
            case 18: {
                ResponseHandler cause18 = (ResponseHandler)this.target;
                cause18.activity.webView.loadUrl("javascript:showLoading(false);");
                if (cause18.extra.equals("courts")) {
                    WebView webView = cause18.activity.webView;
                    androidx.activity.h_2.n(new StringBuilder("javascript:setData('"), (String) this.arg, "');",
                            webView);
                } else if (cause18.extra.equals("accept")) {
                    cause18.activity.webView.loadUrl("javascript:visitWebcast();");
                }
                return;
            }
            case 19: {
                MyCasesMinistriesLitigationAPICallback cause = (MyCasesMinistriesLitigationAPICallback)this.target;
                cause.activity.webView.loadUrl("javascript:showLoading(false);");
                WebView webView = cause.activity.webView;
                androidx.activity.h_2.n(new StringBuilder("javascript:setData('"), (String) this.arg, "');", webView);
                return;
            }
            case 20: {
                MyCasesMinistriesLitigationAPICallback cause = (MyCasesMinistriesLitigationAPICallback)this.target;
                cause.activity.webView.loadUrl("javascript:showLoading(false);");
                WebView webView = cause.activity.webView;
                androidx.activity.h_2.n(new StringBuilder("javascript:setData('"), (String) this.arg,
                        "','Daily Orders');", webView);
                return;
            }
            case 21: {
                MyCasesMinistriesLitigationAPICallback cause = (MyCasesMinistriesLitigationAPICallback)this.target;
                cause.activity.webView.loadUrl("javascript:showLoading(false);");
                WebView webView = cause.activity.webView;
                androidx.activity.h_2.n(new StringBuilder("javascript:setData('"), (String) this.arg,
                        "','Daily Orders');", webView);
                return;
            }
            case 22: {
                MdEfilingAPICallback cause = (MdEfilingAPICallback)this.target;
                cause.activity.webView.loadUrl("javascript:showLoading(false);");
                WebView webView = cause.activity.webView;
                androidx.activity.h_2.n(new StringBuilder("javascript:setData('"), (String) this.arg,
                        "','Judgments');", webView);
                return;
            }
            case 23: {
                MdEfilingAPICallback cause = (MdEfilingAPICallback)this.target;
                cause.activity.webView.loadUrl("javascript:showLoading(false);");
                Intent miscintent = new Intent(cause.activity, WebviewActivity.class);
                miscintent.putExtra("title", "Misc. Documents");
                miscintent.putExtra("page", "misc_documents_notif.html");
                miscintent.putExtra("json", (String) this.arg);
                miscintent.putExtra("type", "page");
                cause.activity.startActivity(miscintent);
                return;
            }
            case 24: {
                MdEfilingAPICallback cause = (MdEfilingAPICallback)this.target;
                cause.activity.webView.loadUrl("javascript:showLoading(false);");
                WebView webView = cause.activity.webView;
                androidx.activity.h_2.n(new StringBuilder("javascript:setDepartmentList('"), (String) this.arg,
                        "');", webView);
                return;
            }
            case 25: {
                MdEfilingAPICallback cause = (MdEfilingAPICallback)this.target;
                cause.activity.webView.loadUrl("javascript:showLoading(false);");
                WebView webView = cause.activity.webView;
                androidx.activity.h_2.n(new StringBuilder("javascript:setData('"), (String) this.arg, "');", webView);
                return;
            }
            case 26: {
                MdEfilingAPICallback cause = (MdEfilingAPICallback)this.target;
                cause.activity.webView.loadUrl("javascript:showLoading(false);");
                WebView webView = cause.activity.webView;
                androidx.activity.h_2.n(new StringBuilder("javascript:setData('"), (String) this.arg,
                        "','Daily Orders');", webView);
                return;
            }
            case 27: {
                MdEfilingAPICallback cause = (MdEfilingAPICallback)this.target;
                cause.activity.webView.loadUrl("javascript:showLoading(false);");
                WebView webView = cause.activity.webView;
                androidx.activity.h_2.n(new StringBuilder("javascript:setData('"), (String) this.arg,
                        "','Daily Orders');", webView);
                return;
            }
            case 28: {
                MdEfilingAPICallback cause = (MdEfilingAPICallback)this.target;
                cause.activity.webView.loadUrl("javascript:showLoading(false);");
                WebView webView = cause.activity.webView;
                androidx.activity.h_2.n(new StringBuilder("javascript:setData('"), (String) this.arg,
                        "','Judgments');", webView);
                return;
            }
            default: {
                ResponseHandler cause2 = (ResponseHandler)this.target;
                WebView webView = cause2.activity.webView;
                androidx.activity.h_2.n(new StringBuilder("javascript:setData('"), (String) this.arg, "','');", webView);
                WebviewActivity activity2 = cause2.activity;
                String date = cause2.extra;
                StringBuilder builder = androidx.activity.h_2.h(activity2, activity2, 28);
                androidx.activity.h_2.j(activity2, R.string.host, builder, "?pageid=130006&token=");
                String url = androidx.activity.h_2.g(builder,
                        ((MyApplication) androidx.activity.h_2.e(builder,
                        ((MyApplication) androidx.activity.h_2.e(builder, activity2.userUid, "&dept_code=", activity2)).deptCode,
                        "&ministry_code=", activity2)).ministryCode, "&action=get-efiling");
                if (date != null) {
                    StringBuilder dayBuilder = new StringBuilder();
                    androidx.activity.h_2.j(activity2, R.string.host, dayBuilder, "?pageid=130006&token=");
                    url = dayBuilder.append(((MyApplication) androidx.activity.h_2.e(dayBuilder,
                            ((MyApplication) androidx.activity.h_2.e(dayBuilder, activity2.userUid, "&dept_code=", activity2)).deptCode,
                            "&ministry_code=", activity2)).ministryCode).append("&action=get-efiling&selected_day=").append(date)
                            .toString();
                }

                MdEfilingAPICallback miscintent = new MdEfilingAPICallback(activity2, 16);
                MdEfilingAPICallback miscintentt = new MdEfilingAPICallback(activity2, 17);
                ParamsRequest request = new ParamsRequest(activity2, url, miscintent, miscintentt, 20);
                request.retryPolicy = new TimeoutRetryPolicy(10000);
                RequestHub queue = android.support.v4.media.a_2.W(activity2);
                androidx.activity.h_2.k(queue, request, queue, 27);
                return;
            }
        }
    }
}
