/*
 * Forwards request completion to the queue's handler. Both the 0 case and every other mode call
 * holder.handler.handle(), so mode never changes what happens.
 */
package app.webview;

import net.RequestFinishedListener;
import net.HttpQueue;

public final class ResultCallback implements RequestFinishedListener {
    public final HttpQueue holder;
    public final int mode;

    public ResultCallback(HttpQueue handler, int mode) {
        this.mode = mode;
        this.holder = handler;
    }

    @Override
    public final void onRequestFinished() {
    switch (mode) {
        case 0:
            holder.handler.handle();
            break;
        default:
            holder.handler.handle();
            break;
    }
}
}
