package br.com.alvebex.gamification.rules.di;

import E.f_2;

/**
 * Groups the dependency modules for the gamification rules feature, one for its general bindings
 * and one for its ViewModel.
 */
public abstract class GamificationRulesDiModule {
    public static final J8.a gamificationRulesModule = f_2.Y(GamificationRulesDiModuleKt$gamificationRulesModule$1.INSTANCE);
    public static final J8.a gamificationRulesViewModelModule = f_2.Y(GamificationRulesDiModuleKt$gamificationRulesViewModelModule$1.INSTANCE);
}
