/*
 * Holds two shared composable lambdas, each wrapped with its own fixed key around a different
 * ComposableSingletons$MaterialCCPickerDialogKt instance.
 */
package com.garreno.app.utils.views.countryCodePicker;

public abstract class MaterialCCPickerDialogLambdas {
    public static final androidx.compose.runtime.internal.a dialogLambda1 = new androidx.compose.runtime.internal.a(-158155707,
            ComposableSingletons$MaterialCCPickerDialogKt$lambda_1$1.a, false);
    public static final androidx.compose.runtime.internal.a dialogLambda2 = new androidx.compose.runtime.internal.a(1823861499,
            ComposableSingletons$MaterialCCPickerDialogKt$lambda_2$1.a, false);
}
