package app.webview;

import g1.l_2;
import g1.m_2;
import h1.d_2;

/**
 * target.e must be a d_2, or a() throws ClassCastException.
 */
public final class DelegatingTask2 implements l_2 {
    public final int requestType;

    public final m_2 target;

    @Override
    public final void a() {
        // Both cases make the same call, so requestType never changes what runs.
        switch (requestType) {
            case 0:
                ((d_2) target.e).a();
                break;
            default:
                ((d_2) target.e).a();
                break;
        }
    }

    public DelegatingTask2(m_2 callbackHolder, int rType) {
        this.requestType = rType;
        this.target = callbackHolder;
    }
}
