package app.webview;

import g1.l_2;
import net.HttpQueue;
import handlers.ActionHandler;

/**
 * target.e must be a d_2, or a() throws ClassCastException.
 */
public final class DelegatingTask2 implements l_2 {
    public final int requestType;

    public final HttpQueue target;

    @Override
    public final void a() {
        // Both cases make the same call, so requestType never changes what runs.
        switch (requestType) {
            case 0:
                ((ActionHandler) target.handler).handle();
                break;
            default:
                ((ActionHandler) target.handler).handle();
                break;
        }
    }

    public DelegatingTask2(HttpQueue callbackHolder, int rType) {
        this.requestType = rType;
        this.target = callbackHolder;
    }
}
