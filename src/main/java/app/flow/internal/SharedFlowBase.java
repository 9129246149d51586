/*
 * Declares the slot contract for shared flows: allocating reports success as a boolean, and
 * freeing returns an array of continuations.
 */
package app.flow.internal;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.internal.AbstractSharedFlow;

public abstract class SharedFlowBase {
    public abstract boolean allocateSlot(AbstractSharedFlow sharedFlowSlot);

    public abstract Continuation[] freeSlot(AbstractSharedFlow sharedFlowSlot);
}
