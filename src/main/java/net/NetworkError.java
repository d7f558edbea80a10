/*
 * Carries the failure that HttpQueue hands to error listeners: the status code for a non-2xx
 * answer, -1 otherwise, plus the cause.
 */
package net;

/** A request's failure: an I/O error, or an answer whose status is not 2xx (statusCode, else -1). */
public class NetworkError extends Exception {
    public final int statusCode;

    public NetworkError(String message, int statusCode, Throwable cause) {
        super(message, cause);
        this.statusCode = statusCode;
    }
}
