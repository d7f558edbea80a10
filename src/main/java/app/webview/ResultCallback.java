package app.webview;

import g1.l_2;
import g1.m_2;
import h1.d_2;

public final class ResultCallback implements l_2 {
    public final m_2 holder;
    public final int mode;

    public ResultCallback(m_2 handler, int mode) {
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
            ((d_2) holder.e).a();
            break;
        default:
            ((d_2) holder.e).a();
            break;
    }
}
}
