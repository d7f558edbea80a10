/*
 * Request-finished callback that passes completion on to the handler of the HttpQueue it was built
 * with. Each instance holds a case number and a queue. When the request ends, onRequestFinished
 * switches on the number and calls owner.handler.handle(). The case number is fixed at
 * construction and nothing in the class changes it.
 */
package app.webview;

import net.RequestFinishedListener;
import net.HttpQueue;

public final class DelegatingTask implements RequestFinishedListener {
    /**
     * Selects the switch branch; values 0 to 28 have their own case and any other value takes the
     * default.
     */
    public final int caseId;
    /**
     * The queue's handler field is read at completion time, not at construction, so a handler
     * swapped on the queue in between is the one called.
     */
    public final HttpQueue owner;

    public DelegatingTask(HttpQueue owner, int caseId) {
        this.caseId = caseId;
        this.owner = owner;
    }

    /**
     * Runs as the RequestFinishedListener callback; it returns nothing and passes no data to the
     * handler.
     */
    @Override
    public final void onRequestFinished() {
        // Every branch, default included, makes the same owner.handler.handle() call, so the
        // outcome is identical for any caseId, negative or out of range too. A new case only
        // changes behaviour if its body differs.
        switch (this.caseId) {
            case 0: {
                this.owner.handler.handle();
                break;
            }
            case 1: {
                this.owner.handler.handle();
                break;
            }
            case 2: {
                this.owner.handler.handle();
                break;
            }
            case 3: {
                this.owner.handler.handle();
                break;
            }
            case 4: {
                this.owner.handler.handle();
                break;
            }
            case 5: {
                this.owner.handler.handle();
                break;
            }
            case 6: {
                this.owner.handler.handle();
                break;
            }
            case 7: {
                this.owner.handler.handle();
                break;
            }
            case 8: {
                this.owner.handler.handle();
                break;
            }
            case 9: {
                this.owner.handler.handle();
                break;
            }
            case 10: {
                this.owner.handler.handle();
                break;
            }
            case 11: {
                this.owner.handler.handle();
                break;
            }
            case 12: {
                this.owner.handler.handle();
                break;
            }
            case 13: {
                this.owner.handler.handle();
                break;
            }
            case 14: {
                this.owner.handler.handle();
                break;
            }
            case 15: {
                this.owner.handler.handle();
                break;
            }
            case 16: {
                this.owner.handler.handle();
                break;
            }
            case 17: {
                this.owner.handler.handle();
                break;
            }
            case 18: {
                this.owner.handler.handle();
                break;
            }
            case 19: {
                this.owner.handler.handle();
                break;
            }
            case 20: {
                this.owner.handler.handle();
                break;
            }
            case 21: {
                this.owner.handler.handle();
                break;
            }
            case 22: {
                this.owner.handler.handle();
                break;
            }
            case 23: {
                this.owner.handler.handle();
                break;
            }
            case 24: {
                this.owner.handler.handle();
                break;
            }
            case 25: {
                this.owner.handler.handle();
                break;
            }
            case 26: {
                this.owner.handler.handle();
                break;
            }
            case 27: {
                this.owner.handler.handle();
                break;
            }
            case 28: {
                this.owner.handler.handle();
                break;
            }
            // Reached for caseId below 0 or above 28; as the last branch it needs no break.
            default: {
                this.owner.handler.handle();
            }
        }
    }
}
