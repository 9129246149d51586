/*
 * Holds one composable lambda, created once under a fixed key, that serves as the body of the
 * stories bottom sheet.
 */
package br.com.alvebex.stories;

public abstract class StoriesComposableSingletons {
    public static final androidx.compose.runtime.internal.a lambda_1 = new androidx.compose.runtime.internal.a(
            -2131594571, ComposableSingletons$StoriesActivityKt$lambda_1$1.INSTANCE, false);
}
