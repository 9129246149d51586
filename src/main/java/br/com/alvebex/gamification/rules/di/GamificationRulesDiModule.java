/*
 * Declares two Koin modules, each built once by ModuleDSLKt.module with false and a singleton
 * definition block; one is named for gamification rules and the other for their view models.
 */
package br.com.alvebex.gamification.rules.di;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleDSLKt;

public abstract class GamificationRulesDiModule {
    public static final Module gamificationRulesModule = ModuleDSLKt.module(false, GamificationRulesModuleBlock.INSTANCE);
    public static final Module gamificationRulesViewModelModule = ModuleDSLKt.module(false, GamificationRulesViewModelModuleBlock.INSTANCE);
}
