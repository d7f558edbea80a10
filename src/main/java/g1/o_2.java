package g1;

/** Success listener of a request: gets the answer's text, on the main thread. */
public interface o_2 {
    void f(String response);
}
