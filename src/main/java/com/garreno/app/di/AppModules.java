/*
 * Creates the app's Koin modules once, when the class loads. Each is built from a DSL declaration
 * with eager creation turned off. viewModelsModule alone takes a new ViewModelsModule object
 * instead of a shared INSTANCE.
 */
package com.garreno.app.di;

import org.koin.dsl.ModuleDSLKt;

import org.koin.core.module.Module;

public abstract class AppModules {

    public static final Module appModule = ModuleDSLKt.module(false, AppModuleDsl.INSTANCE);

    public static final Module apiModule = ModuleDSLKt.module(false, ApiModuleDsl.INSTANCE);

    public static final Module transferApiModule = ModuleDSLKt.module(false, TransferApiModuleDsl.INSTANCE);

    public static final Module serviceModule = ModuleDSLKt.module(false, ServiceModuleDsl.INSTANCE);

    public static final Module repositoriesModule = ModuleDSLKt.module(false, RepositoriesModuleDsl.INSTANCE);

    public static final Module fragmentsModule = ModuleDSLKt.module(false, FragmentsModuleInstance.INSTANCE);

    public static final Module viewModelsModule = ModuleDSLKt.module(false, new ViewModelsModule());
}
