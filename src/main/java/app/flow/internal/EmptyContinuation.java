/*
 * Provides one shared continuation with an empty context that drops whatever it is resumed with.
 */
package app.flow.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;

public final class EmptyContinuation implements Continuation {
    public static final EmptyCoroutineContext emptyContext;
    public static final EmptyContinuation instance;

    static {
        EmptyContinuation emptyContinuation = new EmptyContinuation();
        instance = emptyContinuation;
        emptyContext = EmptyCoroutineContext.INSTANCE;
    }

    @Override // kotlin.coroutines.Continuation
    public kotlin.coroutines.CoroutineContext getContext() {
        return emptyContext;
    }

    /**
     * Does nothing, so neither a value nor an exception passed here reaches any other code.
     */
    @Override // kotlin.coroutines.Continuation
    public void resumeWith(Object obj) {
    }
}
