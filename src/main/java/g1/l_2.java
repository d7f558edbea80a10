package g1;

/** Called by the queue, on the main thread, each time one of its requests has finished. */
public interface l_2 {
    void a();
}
