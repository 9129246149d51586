/*
 * Bridges a coroutine result to its caller: whichever of getOrThrow and resumeWith first changes
 * the shared result field through compare-and-set on RESULT_UPDATER decides the path. A resume
 * that comes first stores the value, which getOrThrow then returns or throws. A getOrThrow that
 * comes first stores COROUTINE_SUSPENDED and returns it, and the later resume moves the field to
 * RESUMED and calls delegate.resumeWith. A second resume throws IllegalStateException.
 */
package app.coroutines;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SafeContinuation implements Continuation<Object>, frames.StackFrame {

    /**
     * Holds UNDECIDED, COROUTINE_SUSPENDED, RESUMED or the resumed value, possibly a
     * Result.Failure; volatile so each thread sees every transition.
     */
    private volatile Object result;
    public final Continuation delegate;

    public static final AtomicReferenceFieldUpdater RESULT_UPDATER = AtomicReferenceFieldUpdater.newUpdater(SafeContinuation.class, Object.class, "result");

    /**
     * Starts in the given state; with COROUTINE_SUSPENDED the first resumeWith goes straight to
     * the delegate.
     */
    public SafeContinuation(CoroutineSingletons initialResult, Continuation delegate) {
        this.delegate = delegate;
        this.result = initialResult;
    }

    public SafeContinuation(Continuation delegate) {
        CoroutineSingletons undecided = CoroutineSingletons.UNDECIDED;
        this.delegate = delegate;
        this.result = undecided;
    }

    @Override // kotlin.coroutines.Continuation
    public final CoroutineContext getContext() {
        return this.delegate.getContext();
    }

    public final Object getOrThrow() {
        CoroutineSingletons undecided = CoroutineSingletons.UNDECIDED;
        Object current = this.result;
        try {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            if (current == undecided) {
                AtomicReferenceFieldUpdater updater = RESULT_UPDATER;
                // Retries the compare-and-set until it wins, or until another thread has already
                // stored a value, which is then read and used.
                while (true) {
                    if (updater.compareAndSet(this, undecided, suspended)) {
                        current = suspended;
                        break;
                    }
                    if (updater.get(this) != undecided) {
                        current = this.result;
                        break;
                    }
                }
            }
            // The delegate has already been resumed, so the caller still sees the suspended
            // marker.
            if (current == CoroutineSingletons.RESUMED) {
                return suspended;
            }
            if (current instanceof Result.Failure) {
                throw ((Result.Failure) current).exception;
            }
            return current;
        } catch (Throwable thrown) {
            // rethrow lets a checked exception from a failed result escape without a throws
            // clause.
            throw rethrow(thrown);
        }
    }

    @Override // kotlin.coroutines.Continuation
    public final void resumeWith(Object value) {
        CoroutineSingletons suspended;
        while (true) {
            Object current = this.result;
            CoroutineSingletons undecided = CoroutineSingletons.UNDECIDED;
            if (current == undecided) {
                AtomicReferenceFieldUpdater updater = RESULT_UPDATER;
                do {
                    if (updater.compareAndSet(this, undecided, value)) {
                        return;
                    }
                } while (updater.get(this) == undecided);
                // Another thread changed the field between reads, so the outer loop reads it again
                // and decides again.
                continue;
            }
            suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            if (current != suspended) {
                // The field already holds a value or RESUMED, so this call is a second resume.
                break;
            }
            AtomicReferenceFieldUpdater resumeUpdater = RESULT_UPDATER;
            CoroutineSingletons resumed = CoroutineSingletons.RESUMED;
            while (true) {
                if (resumeUpdater.compareAndSet(this, suspended, resumed)) {
                    this.delegate.resumeWith(value);
                    return;
                } else if (resumeUpdater.get(this) != suspended) {
                    break;
                }
            }
        }
        throw new IllegalStateException("Already resumed");
    }

    @Override
    public final String toString() {
        return "SafeContinuation for " + this.delegate;
    }

    @Override // frames.StackFrame
    public final frames.StackFrame getCallerFrame() {
        Continuation delegate = this.delegate;
        if (delegate instanceof frames.StackFrame) {
            return (frames.StackFrame) delegate;
        }
        return null;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
