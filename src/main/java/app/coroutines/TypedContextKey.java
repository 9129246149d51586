/*
 * Context key that pairs a safeCast function with a base key, both required to be non-null.
 */
package app.coroutines;

import kotlin.jvm.internal.Intrinsics;

public abstract class TypedContextKey implements ContextKey {

    public final kotlin.jvm.functions.Function1 safeCast;
    public final ContextKey baseKey;

    public TypedContextKey(ContextKey baseKey, kotlin.jvm.functions.Function1 safeCast) {
        Intrinsics.checkNotNullParameter(baseKey, "baseKey");
        Intrinsics.checkNotNullParameter(safeCast, "safeCast");
        this.safeCast = safeCast;
        // Flattening keeps baseKey from ever being a TypedContextKey: for plain key A, B =
        // Typed(A) and C = Typed(B) both have baseKey A.
        this.baseKey = baseKey instanceof TypedContextKey
                ? ((TypedContextKey) baseKey).baseKey
                : baseKey;
    }
}
