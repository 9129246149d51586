package com.garreno.app.di

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.InstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.StringQualifier
import org.koin.core.registry.ScopeRegistry

/*
 * The Koin 3.5 module-building steps that RepositoriesModuleDsl and TransferApiModuleDsl call
 * under shorter names (ScopeRegistry.rootQualifier, InstanceFactory.singleFactory,
 * module.createdAtStart): each is what Koin's own single {} does. Koin keeps the last one
 * internal to Kotlin callers; its public getter is read by name.
 */

/** The root scope's qualifier, where unscoped definitions live (Koin's rootScopeQualifier, "_root_"). */
internal val ScopeRegistry.Companion.rootQualifier: Qualifier get() = StringQualifier("_root_")

/** The shared instance holder of a singleton definition, indexed in the module by its type. */
@OptIn(KoinInternalApi::class)
internal fun <T> InstanceFactory.Companion.singleFactory(definition: BeanDefinition<T>, module: Module): SingleInstanceFactory<T> =
    SingleInstanceFactory(definition).also { module.indexPrimaryType(it) }

/** Whether the module's singletons are built when Koin starts rather than on first lookup. */
internal val Module.createdAtStart: Boolean
    get() = Module::class.java.getMethod("get_createdAtStart").invoke(this) as Boolean

/** Indexes a definition's instance holder in the module by its type (ServiceModuleDsl's factory), as Koin's factory {} does. */
@OptIn(KoinInternalApi::class)
internal fun Module.register(factory: InstanceFactory<*>) = indexPrimaryType(factory)
