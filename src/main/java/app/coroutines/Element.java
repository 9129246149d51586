package app.coroutines;

/**
 * An element of the coroutine context.
 */
public interface Element extends CoroutineContext {
    /**
     * The key that identifies this element within a context.
     */
    ContextKey getKey();
}
