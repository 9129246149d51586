/*
 * Context key whose shared instance is published through the INSTANCE field.
 */
package app.coroutines;

/**
 * Singleton key.
 */
public final class ObjectKey implements ContextKey {
    public static final ObjectKey INSTANCE = new ObjectKey();
}
