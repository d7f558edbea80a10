package g1;

/** Error listener of a request: gets the failure, on the main thread. */
public interface n_2 {
    void a(q_2 error);
}
