/*
 * Declares a flow that can be re-created with another context, capacity and overflow policy.
 */
package app.flow.internal;

import kotlinx.coroutines.channels.BufferOverflow;

import kotlinx.coroutines.flow.Flow;

public interface FusibleFlow extends Flow {
    Flow fuse(kotlin.coroutines.CoroutineContext coroutineContext, int capacity, BufferOverflow bufferOverflow);
}
