package app.webview;

import g1.l_2;
import net.HttpQueue;
import handlers.ActionHandler;

public final class ResultCallback implements l_2 {
    public final HttpQueue holder;
    public final int mode;

    public ResultCallback(HttpQueue handler, int mode) {
        this.mode = mode;
        this.holder = handler;
    }

    /**
     * Every mode value ends in the same call, so mode does not change the result.
     */
    @Override
    public final void a() {
    switch (mode) {
        case 0:
            ((ActionHandler) holder.handler).handle();
            break;
        default:
            ((ActionHandler) holder.handler).handle();
            break;
    }
}
}
