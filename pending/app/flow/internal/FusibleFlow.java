package app.flow.internal;

import kotlinx.coroutines.channels.BufferOverflow;

import r8.c_2;

public interface FusibleFlow extends c_2 {
    /**
     * Returns a flow with the given context, capacity and overflow policy applied.
     */
    c_2 fuse(W7.g_2 coroutineContext, int capacity, BufferOverflow bufferOverflow);
}
