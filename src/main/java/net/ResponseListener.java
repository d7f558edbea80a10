/*
 * Callback contract that HttpQueue calls once for each successful request.
 */
package net;

/** Success listener of a request: gets the answer's text, on the main thread. */
public interface ResponseListener {
    void onResponse(String response);
}
