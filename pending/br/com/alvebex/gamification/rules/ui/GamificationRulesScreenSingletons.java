/*
 * Holds two static values created once in the static initializer, each built from its own numeric
 * key, the INSTANCE singleton of a ComposableSingletons lambda class for GamificationRulesScreen,
 * and the flag false.
 */
package br.com.alvebex.gamification.rules.ui;

public abstract class GamificationRulesScreenSingletons {
    public static final androidx.compose.runtime.internal.a lambda1;
    public static final androidx.compose.runtime.internal.a lambda2;

    static {
        lambda1 = new androidx.compose.runtime.internal.a(1835745200, ComposableSingletons$GamificationRulesScreenKt$lambda_1$1.INSTANCE, false);
        lambda2 = new androidx.compose.runtime.internal.a(243202002, ComposableSingletons$GamificationRulesScreenKt$lambda_2$1.INSTANCE, false);
    }
}
