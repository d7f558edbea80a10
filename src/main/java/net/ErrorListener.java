/*
 * Callback contract that HttpQueue calls once for each failed request.
 */
package net;

/** Error listener of a request: gets the failure, on the main thread. */
public interface ErrorListener {
    void onError(NetworkError error);
}
