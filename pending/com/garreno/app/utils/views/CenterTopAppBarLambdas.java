/*
 * Holds the one shared composable lambda that CenterTopAppBar uses when no titleLambda is passed.
 */
package com.garreno.app.utils.views;

public abstract class CenterTopAppBarLambdas {
    public static final androidx.compose.runtime.internal.a titleLambda = new androidx.compose.runtime.internal.a(-212907808,
            ComposableSingletons$CenterTopAppBarKt$lambda_1$1.a, false);
}
