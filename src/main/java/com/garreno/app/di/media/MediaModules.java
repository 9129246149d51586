/*
 * Holds one Koin module, built from MediaModuleInBuild with eager creation turned off.
 */
package com.garreno.app.di.media;

import com.garreno.app.di.MediaModuleInBuild;
import org.koin.dsl.ModuleDSLKt;

import org.koin.core.module.Module;

public abstract class MediaModules {

    public static final Module mediaModule = ModuleDSLKt.module(false, MediaModuleInBuild.INSTANCE);
}
