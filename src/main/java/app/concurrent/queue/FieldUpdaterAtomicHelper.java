/*
 * Supplies compare-and-set and ordered-write operations on FutureState and WaiterNode fields
 * through five reflective field updaters handed in by the caller. Three methods compare-and-set a
 * FutureState's signal, result and waiters fields and return whether the swap happened. The other
 * two write a WaiterNode's next and thread fields with lazySet, an ordered write that skips the
 * full volatile-store fence. SynchronizedAtomicHelper keeps the same contract with locks instead
 * of updaters.
 */
package app.concurrent.queue;

public final class FieldUpdaterAtomicHelper extends android.support.v4.media.a_2 {
    public final java.util.concurrent.atomic.AtomicReferenceFieldUpdater threadUpdater;
    public final java.util.concurrent.atomic.AtomicReferenceFieldUpdater nextUpdater;
    public final java.util.concurrent.atomic.AtomicReferenceFieldUpdater waitersUpdater;
    public final java.util.concurrent.atomic.AtomicReferenceFieldUpdater signalUpdater;
    public final java.util.concurrent.atomic.AtomicReferenceFieldUpdater resultUpdater;

    /**
     * The updaters are stored by position, so the caller must pass them in the order thread, next,
     * waiters, signal, result; a swapped pair would make each method act on a different field than
     * its parameter types suggest.
     */
    public FieldUpdaterAtomicHelper(
        java.util.concurrent.atomic.AtomicReferenceFieldUpdater atomicReferenceFieldUpdater,
        java.util.concurrent.atomic.AtomicReferenceFieldUpdater atomicReferenceFieldUpdater2,
        java.util.concurrent.atomic.AtomicReferenceFieldUpdater atomicReferenceFieldUpdater3,
        java.util.concurrent.atomic.AtomicReferenceFieldUpdater atomicReferenceFieldUpdater4,
        java.util.concurrent.atomic.AtomicReferenceFieldUpdater atomicReferenceFieldUpdater5
    ) {
        super(null);
        this.threadUpdater = atomicReferenceFieldUpdater;
        this.nextUpdater = atomicReferenceFieldUpdater2;
        this.waitersUpdater = atomicReferenceFieldUpdater3;
        this.signalUpdater = atomicReferenceFieldUpdater4;
        this.resultUpdater = atomicReferenceFieldUpdater5;
    }

    // The compare-and-set methods retry while the field still holds the expected value.
    @Override
    public final boolean j(FutureState futureState, Signal signal) {
        // Unlike k and l, the new value here is fixed: a successful call always installs
        // Signal.sentinel, so a second j(state, s) made before anything else writes the field
        // returns false unless s is itself the sentinel.
        Signal sentinel = Signal.sentinel;
        do {
            if (this.signalUpdater.compareAndSet(futureState, signal, sentinel)) {
                return true;
            }
        } while (this.signalUpdater.get(futureState) == signal);
        return false;
    }

    @Override
    public final boolean k(FutureState futureState, Object obj, Object obj2) {
        do {
            if (this.resultUpdater.compareAndSet(futureState, obj, obj2)) {
                return true;
            }
        } while (this.resultUpdater.get(futureState) == obj);
        return false;
    }

    @Override
    public final void k0(WaiterNode waiterNode, WaiterNode waiterNode2) {
        this.nextUpdater.lazySet(waiterNode, waiterNode2);
    }

    @Override
    public final boolean l(FutureState futureState, WaiterNode waiterNode, WaiterNode waiterNode2) {
        do {
            if (this.waitersUpdater.compareAndSet(futureState, waiterNode, waiterNode2)) {
                return true;
            }
        } while (this.waitersUpdater.get(futureState) == waiterNode);
        return false;
    }

    @Override
    public final void l0(WaiterNode waiterNode, Thread thread) {
        this.threadUpdater.lazySet(waiterNode, thread);
    }
}
