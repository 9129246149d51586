/*
 * Base for context elements that stores a fixed key and hands plus, minusKey, fold and get to
 * static helpers on FragmentResultBus, passing itself as the element.
 */
package app.coroutines;

import contexts.FragmentResultBus;

/**
 * An element of the coroutine context.
 */
public abstract class AbstractElement implements Element {
    public final ContextKey key;

    public AbstractElement(ContextKey key) {
        this.key = key;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return FragmentResultBus.plus(this, context);
    }

    /**
     * minusKey and get are not final, so subclasses may replace the FragmentResultBus behaviour;
     * plus, fold and getKey cannot be overridden.
     */
    @Override
    public Element minusKey(ContextKey key) {
        return FragmentResultBus.minusKey(this, key);
    }

    @Override
    public final ContextKey getKey() {
        return key;
    }

    @Override
    public final Object fold(Object initial, functions.SuspendAction operation) {
        return FragmentResultBus.fold(this, initial, operation);
    }

    @Override
    public CoroutineContext get(ContextKey key) {
        return FragmentResultBus.get(this, key);
    }
}
