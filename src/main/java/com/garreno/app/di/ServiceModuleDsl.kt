/*
 * Registers DownloadFileService in the root scope as a factory, so each resolution runs
 * DownloadFileServiceDefinition anew and no instance is cached.
 */
package com.garreno.app.di

import com.garreno.app.di.download.DownloadFileService
import org.koin.core.instance.FactoryInstanceFactory
import kotlin.reflect.KClass
import org.koin.core.module.Module
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.registry.ScopeRegistry

object ServiceModuleDsl : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        val qualifier = null
        val definition = DownloadFileServiceDefinition
        val scopeQualifier = ScopeRegistry.rootQualifier
        val kind = Kind.Factory
        val secondaryTypes = emptyList<KClass<*>>()
        val beanDefinition = BeanDefinition(scopeQualifier, DownloadFileService::class, qualifier, definition, kind, secondaryTypes)
        // Unlike in the singleton modules, this factory is passed to module.register and is never
        // added to eagerInstances, so createdAtStart has no effect on it.
        module.register(FactoryInstanceFactory(beanDefinition))
    }
}
