/*
 * Wraps a one-argument function as an Observer and passes each changed value to it. Equality and
 * hashing follow the wrapped function, so two wrappers around the same function compare equal.
 */
package androidx.lifecycle

import kotlin.jvm.internal.FunctionAdapter

internal class LambdaObserver<T>(
    // Variant tag; every variant behaves the same.
    private val arity: Int,
    private val function: Function1<T, Unit>
) : Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) {
        function.invoke(value)
    }

    /**
     * Equal to any Observer that is also a FunctionAdapter whose delegate equals this function;
     * hashCode uses the same function to stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
            other is FunctionAdapter &&
            function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
