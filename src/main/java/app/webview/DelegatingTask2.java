/*
 * Turns a request-finished signal into a call on the target HttpQueue's handler. Both switch arms
 * are identical, so every requestType value ends in target.handler.handle().
 */
package app.webview;

import net.RequestFinishedListener;
import net.HttpQueue;

public final class DelegatingTask2 implements RequestFinishedListener {
    public final int requestType;

    public final HttpQueue target;

    @Override
    public final void onRequestFinished() {
        switch (requestType) {
            case 0:
                target.handler.handle();
                break;
            default:
                target.handler.handle();
                break;
        }
    }

    public DelegatingTask2(HttpQueue target, int requestType) {
        this.requestType = requestType;
        this.target = target;
    }
}
