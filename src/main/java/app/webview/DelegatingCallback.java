/*
 * Forwards a finished-request notification from the net layer to the handler held by an HttpQueue.
 * Every kind value, including any outside 0 to 18, reaches the same owner.handler.handle() call,
 * so instances differ only by kind and behave identically. The handler is read from owner when the
 * request finishes, not at construction, so replacing owner.handler in between redirects later
 * notifications.
 */
package app.webview;

import net.RequestFinishedListener;
import net.HttpQueue;

public final class DelegatingCallback implements RequestFinishedListener {
    /**
     * Chooses a switch branch in onRequestFinished; since every branch and the default do the same
     * thing, no value of kind is invalid.
     */
    public final int kind;
    public final HttpQueue owner;

    public DelegatingCallback(HttpQueue owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onRequestFinished() {
        switch (kind) {
            case 0: { owner.handler.handle(); break; }
            case 1: { owner.handler.handle(); break; }
            case 2: { owner.handler.handle(); break; }
            case 3: { owner.handler.handle(); break; }
            case 4: { owner.handler.handle(); break; }
            case 5: { owner.handler.handle(); break; }
            case 6: { owner.handler.handle(); break; }
            case 7: { owner.handler.handle(); break; }
            case 8: { owner.handler.handle(); break; }
            case 9: { owner.handler.handle(); break; }
            case 10: { owner.handler.handle(); break; }
            case 11: { owner.handler.handle(); break; }
            case 12: { owner.handler.handle(); break; }
            case 13: { owner.handler.handle(); break; }
            case 14: { owner.handler.handle(); break; }
            case 15: { owner.handler.handle(); break; }
            case 16: { owner.handler.handle(); break; }
            case 17: { owner.handler.handle(); break; }
            case 18: { owner.handler.handle(); break; }
            default: { owner.handler.handle(); }
        }
    }
}
