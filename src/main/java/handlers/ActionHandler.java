/*
 * Gives the queue a handle whose one call shuts the queue's worker down, but only while no request
 * is pending.
 */
package handlers;

import net.HttpQueue;

/** The queue's handler: once a request has finished, it lets the queue's worker go when it is idle. */
public final class ActionHandler {
    public final HttpQueue queue;

    public ActionHandler(HttpQueue queue) {
        this.queue = queue;
    }

    public final void handle() {
        queue.stopWhenIdle();
    }
}
