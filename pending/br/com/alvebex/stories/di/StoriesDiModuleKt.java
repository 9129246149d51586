/*
 * Declares the stories feature's two dependency-injection modules, general and view model, each
 * built once when the class loads.
 */
package br.com.alvebex.stories.di;

import factories.Factories;

import injection.Module;

public abstract class StoriesDiModuleKt {
    public static final Module storiesModule = Factories.module(StoriesDiModuleKt$storiesModule$1.INSTANCE);
    public static final Module storiesViewModelModule = Factories.module(
            StoriesDiModuleKt$storiesViewModelModule$1.INSTANCE);
}
