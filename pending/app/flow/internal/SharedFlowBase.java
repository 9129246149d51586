package app.flow.internal;

import kotlin.coroutines.Continuation;

/**
 * Slot bookkeeping contract. Freeing a slot yields an array of continuations.
 */
public abstract class SharedFlowBase {
    public abstract boolean allocateSlot(SharedFlowSlot sharedFlowSlot);

    public abstract Continuation[] freeSlot(SharedFlowSlot sharedFlowSlot);
}
