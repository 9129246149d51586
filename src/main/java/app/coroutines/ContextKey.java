package app.coroutines;

/**
 * Identifies an Element within a CoroutineContext; keys are compared by identity.
 */
public interface ContextKey {
}
