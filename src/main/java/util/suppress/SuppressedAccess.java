/*
 * Finds Throwable's public addSuppressed(Throwable) method once, during class initialization, and
 * exposes it as a static Method for reflective calls.
 */
package util.suppress;

import java.lang.reflect.Method;

import kotlin.jvm.internal.Intrinsics;

public abstract class SuppressedAccess {

    /**
     * Null when no method with that name and a single Throwable parameter is found, so callers
     * must check it before invoking.
     */
    public static final Method addSuppressedMethod;

    static {
        Method method = null;
        Method[] methods = Throwable.class.getMethods();
        Intrinsics.checkNotNull(methods);
        for (Method candidate : methods) {
            if (Intrinsics.areEqual(candidate.getName(), "addSuppressed")) {
                Class<?>[] parameterTypes = candidate.getParameterTypes();
                Intrinsics.checkNotNullExpressionValue(parameterTypes, "getParameterTypes(...)");
                // Matching on the exact parameter type skips any other overload with the same
                // name, and the first match ends the search.
                if (parameterTypes.length == 1 && Intrinsics.areEqual(parameterTypes[0], Throwable.class)) {
                    method = candidate;
                    break;
                }
            }
        }
        addSuppressedMethod = method;
        // Looks for getSuppressed; the position found is not kept.
        int length = methods.length;
        int index = 0;
        while (true) {
            if (index >= length) {
                break;
            } else if (Intrinsics.areEqual(methods[index].getName(), "getSuppressed")) {
                break;
            }
            index++;
        }
    }
}
