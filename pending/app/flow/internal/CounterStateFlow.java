/*
 * Keeps an integer counter in a shared flow and reads its latest value straight from the
 * superclass's ring buffer. getValue and addDelta both lock on the instance. An increment
 * therefore reads the value, adds to it and hands the sum to c without another synchronized caller
 * interleaving.
 */
package app.flow.internal;

import kotlinx.coroutines.channels.BufferOverflow;

import r8.A_2;

import app.community.actions.g_2;

public final class CounterStateFlow extends kotlinx.coroutines.flow.k_2 implements A_2 {
    /**
     * Reads the newest slot under the lock. Masking with length minus one wraps the index into the
     * buffer; for example, length 8 and index 9 give 9 & 7 = 1.
     */
    @Override // r8.A_2
    public Object getValue() {
        Integer value;
        synchronized (this) {
            Object[] buffer = this.i;
            g_2.h(buffer);
            // Position of the latest value in the ring buffer
            int index = (int) (this.j + (int) (this.o() + this.p - this.j) - 1L);
            value = ((Number) buffer[buffer.length - 1 & index]).intValue();
        }
        return value;
    }

    /**
     * The read and the call to c share one lock, so concurrent deltas are not lost. The int sum
     * wraps on overflow.
     */
    public final void addDelta(int delta) {
        synchronized (this) {
            Object[] buffer = this.i;
            g_2.h(buffer);
            int index = (int) (this.j + (int) (this.o() + this.p - this.j) - 1L);
            c(((Number) buffer[buffer.length - 1 & index]).intValue() + delta);
        }
    }

    public CounterStateFlow(int replay, int extraBufferCapacity, BufferOverflow bufferOverflow) {
        super(replay, extraBufferCapacity, bufferOverflow);
    }
}
