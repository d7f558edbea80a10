/*
 * Holds one fixed timeout value, which HttpQueue uses as both the connection's connect timeout and
 * its read timeout.
 */
package net;

/** A request's timeout: used as both the connect and the read timeout, in milliseconds. */
public final class TimeoutRetryPolicy {
    public final int timeoutMs;

    public TimeoutRetryPolicy(int timeoutMs) {
        this.timeoutMs = timeoutMs;
    }
}
