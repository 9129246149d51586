package com.garreno.app.di;

import E.f_2;

import J8.a;

/**
 * Dependency-injection modules, each built once when this class loads.
 */
public abstract class AppModules {

    /**
     * Each module comes from its own definition block, so the modules can be loaded separately or
     * together.
     */
    public static final a appModule = f_2.Y(AppModuleKt$appModule$1.INSTANCE);

    public static final a apiModule = f_2.Y(AppModuleKt$apiModule$1.INSTANCE);

    public static final a transferApiModule = f_2.Y(AppModuleKt$transferApiModule$1.INSTANCE);

    public static final a serviceModule = f_2.Y(AppModuleKt$serviceModule$1.INSTANCE);

    public static final a repositoriesModule = f_2.Y(AppModuleKt$repositoriesModule$1.INSTANCE);

    public static final a fragmentsModule = f_2.Y(AppModuleKt$fragmentsModule$1.INSTANCE);

    public static final a viewModelsModule = f_2.Y(AppModuleKt$viewModelsModule$1.INSTANCE);
}
