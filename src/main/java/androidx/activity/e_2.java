package androidx.activity;

import function.Producer;

/** Reports the activity as fully drawn when invoked. */
public final class e_2 implements Producer {
    public final n_2 a;

    public e_2(androidx.fragment.app.u_2 activity) {
        this.a = activity;
    }

    /**
     * Always returns null; only the side effect matters.
     */
    @Override
    public final Object invoke() {
        this.a.reportFullyDrawn();
        return null;
    }
}
