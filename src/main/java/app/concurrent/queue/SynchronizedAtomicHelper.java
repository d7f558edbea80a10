/*
 * Gives the same compare-and-set and field-write operations as FieldUpdaterAtomicHelper without
 * field updaters, by checking and writing each FutureState field while holding the lock of that
 * FutureState.
 */
package app.concurrent.queue;

public final class SynchronizedAtomicHelper extends android.support.v4.media.a_2 {
    public SynchronizedAtomicHelper() {
        super(null);
    }

    @Override
    public final boolean j(FutureState futureState, Signal signal) {
        Signal sentinel = Signal.sentinel;
        // Comparison is by reference, and the swap is atomic only against other code that locks
        // the same FutureState instance.
        synchronized (futureState) {
            if (futureState.signal != signal) {
                return false;
            }
            futureState.signal = sentinel;
            return true;
        }
    }

    @Override
    public final boolean k(FutureState futureState, Object obj, Object obj2) {
        synchronized (futureState) {
            if (futureState.value != obj) {
                return false;
            }
            futureState.value = obj2;
            return true;
        }
    }

    @Override
    public final void k0(WaiterNode waiterNode, WaiterNode waiterNode2) {
        // The WaiterNode writes take no lock; next and thread are volatile fields, so each call is
        // a plain volatile store.
        waiterNode.next = waiterNode2;
    }

    @Override
    public final boolean l(FutureState futureState, WaiterNode waiterNode, WaiterNode waiterNode2) {
        synchronized (futureState) {
            if (futureState.waiters != waiterNode) {
                return false;
            }
            futureState.waiters = waiterNode2;
            return true;
        }
    }

    @Override
    public final void l0(WaiterNode waiterNode, Thread thread) {
        waiterNode.thread = thread;
    }
}
