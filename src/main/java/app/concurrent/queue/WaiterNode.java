package app.concurrent.queue;

public final class WaiterNode {
    /**
     * Built with the int constructor, so no thread is recorded and FutureState.atomicHelper is not
     * used.
     */
    public static final WaiterNode placeholder = new WaiterNode(0);
    public volatile Thread thread;
    public volatile WaiterNode next;

    public WaiterNode() {
        FutureState.atomicHelper.l0(this, Thread.currentThread());
    }

    // Builds a node without recording the current thread.
    public WaiterNode(int i) {
    }
}
