package g1;

/** A request's failure: an I/O error, or an answer whose status is not 2xx (statusCode, else -1). */
public class q_2 extends Exception {
    public final int statusCode;

    public q_2(String message, int statusCode, Throwable cause) {
        super(message, cause);
        this.statusCode = statusCode;
    }
}
