/*
 * Thrown by BaseRequest.getBody when UTF-8 encoding fails; HttpQueue wraps it in NetworkError.
 */
package net;

/** The request's body could not be built. */
public class RequestBodyException extends Exception {
    public RequestBodyException(String message, Throwable cause) {
        super(message, cause);
    }
}
