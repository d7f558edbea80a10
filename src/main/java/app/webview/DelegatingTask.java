package app.webview;

import g1.l_2;
import net.HttpQueue;

import handlers.ActionHandler;

/**
 * An Action that runs the owner's handler. caseId only selects a branch.
 */
public final class DelegatingTask implements l_2 {
    public final int caseId;
    /**
     * The handler is cast to ActionHandler on every run. Any other type throws ClassCastException
     * when the task runs, not when it is built.
     */
    public final HttpQueue owner;

    /**
     * The constructor takes the holder first and the id second, the reverse of the field order.
     */
    public DelegatingTask(HttpQueue callbackHolder, int n) {
        this.caseId = n;
        this.owner = callbackHolder;
    }

    @Override
    public final void a() {
        // Every branch, including default, makes the same handle() call. Any caseId, even a
        // negative one or one above 28, gives the same result. If a branch is changed to do
        // something else, keep its break so the following cases do not fall into it.
        switch (this.caseId) {
            case 0: {
                ((ActionHandler)this.owner.handler).handle();
                break;
            }
            case 1: {
                ((ActionHandler)this.owner.handler).handle();
                break;
            }
            case 2: {
                ((ActionHandler)this.owner.handler).handle();
                break;
            }
            case 3: {
                ((ActionHandler)this.owner.handler).handle();
                break;
            }
            case 4: {
                ((ActionHandler)this.owner.handler).handle();
                break;
            }
            case 5: {
                ((ActionHandler)this.owner.handler).handle();
                break;
            }
            case 6: {
                ((ActionHandler)this.owner.handler).handle();
                break;
            }
            case 7: {
                ((ActionHandler)this.owner.handler).handle();
                break;
            }
            case 8: {
                ((ActionHandler)this.owner.handler).handle();
                break;
            }
            case 9: {
                ((ActionHandler)this.owner.handler).handle();
                break;
            }
            case 10: {
                ((ActionHandler)this.owner.handler).handle();
                break;
            }
            case 11: {
                ((ActionHandler)this.owner.handler).handle();
                break;
            }
            case 12: {
                ((ActionHandler)this.owner.handler).handle();
                break;
            }
            case 13: {
                ((ActionHandler)this.owner.handler).handle();
                break;
            }
            case 14: {
                ((ActionHandler)this.owner.handler).handle();
                break;
            }
            case 15: {
                ((ActionHandler)this.owner.handler).handle();
                break;
            }
            case 16: {
                ((ActionHandler)this.owner.handler).handle();
                break;
            }
            case 17: {
                ((ActionHandler)this.owner.handler).handle();
                break;
            }
            case 18: {
                ((ActionHandler)this.owner.handler).handle();
                break;
            }
            case 19: {
                ((ActionHandler)this.owner.handler).handle();
                break;
            }
            case 20: {
                ((ActionHandler)this.owner.handler).handle();
                break;
            }
            case 21: {
                ((ActionHandler)this.owner.handler).handle();
                break;
            }
            case 22: {
                ((ActionHandler)this.owner.handler).handle();
                break;
            }
            case 23: {
                ((ActionHandler)this.owner.handler).handle();
                break;
            }
            case 24: {
                ((ActionHandler)this.owner.handler).handle();
                break;
            }
            case 25: {
                ((ActionHandler)this.owner.handler).handle();
                break;
            }
            case 26: {
                ((ActionHandler)this.owner.handler).handle();
                break;
            }
            case 27: {
                ((ActionHandler)this.owner.handler).handle();
                break;
            }
            case 28: {
                ((ActionHandler)this.owner.handler).handle();
                break;
            }
            // default is the last label, so no break is needed.
            default: {
                ((ActionHandler)this.owner.handler).handle();
            }
        }
    }
}
