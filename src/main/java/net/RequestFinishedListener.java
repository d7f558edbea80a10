/*
 * Callback run after every request, success or failure, once that request's own listener has run.
 */
package net;

/** Called by the queue, on the main thread, each time one of its requests has finished. */
public interface RequestFinishedListener {
    void onRequestFinished();
}
