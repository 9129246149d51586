/*
 * Exposes two Module values, each created once when the class is initialized by passing a
 * singleton function object to KeyboardUtils.module.
 */
package br.com.alvebex.gamification.ranking.di;

import dsl.KeyboardUtils;

import modules.Module;

public abstract class RankingModules {

    public static final Module rankingModule = KeyboardUtils.module(RankingDiModuleKt$rankingModule$1.INSTANCE);

    public static final Module rankingViewModelModule = KeyboardUtils.module(RankingDiModuleKt$rankingViewModelModule$1.INSTANCE);
}
