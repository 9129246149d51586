/*
 * Context contract: join contexts, remove or look up entries by key, and fold over elements.
 */
package app.coroutines;

public interface CoroutineContext {
    CoroutineContext plus(CoroutineContext context);

    Element minusKey(ContextKey key);

    Object fold(Object initial, kotlin.jvm.functions.Function2 operation);

    CoroutineContext get(ContextKey key);
}
