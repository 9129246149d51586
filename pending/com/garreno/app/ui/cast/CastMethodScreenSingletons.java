/*
 * Keeps two prebuilt androidx.compose.runtime.internal.a values in static fields, each pairing a
 * fixed integer key with a lambda instance and false.
 */
package com.garreno.app.ui.cast;

public abstract class CastMethodScreenSingletons {
    public static final androidx.compose.runtime.internal.a lambda_1 = new androidx.compose.runtime.internal.a(1166591935,
            ComposableSingletons$ChooseCastMethodScreenKt$lambda_1$1.a_2, false);
    public static final androidx.compose.runtime.internal.a lambda_2 = new androidx.compose.runtime.internal.a(-1989795103,
            ComposableSingletons$ChooseCastMethodScreenKt$lambda_2$1.a, false);
}
