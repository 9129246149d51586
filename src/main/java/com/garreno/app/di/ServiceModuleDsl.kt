package com.garreno.app.di

import com.garreno.app.di.download.DownloadFileService
import org.koin.core.instance.FactoryInstanceFactory as FactoryInstance
import kotlin.reflect.KClass
import org.koin.core.module.Module as DependencyModule
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.registry.ScopeRegistry.Companion as ScopeDefaults

/**
 * DownloadFileService is a Factory kind, so every lookup yields a new instance and it is never
 * queued for eager creation, even in a createdAtStart module.
 */
object ServiceModuleDsl : Function1<DependencyModule, Unit> {
    override fun invoke(module: DependencyModule) {
        val qualifier = null
        val definition = DownloadFileServiceDefinition
        val scopeQualifier = ScopeDefaults.rootQualifier
        val kind = Kind.Factory
        val secondaryTypes = emptyList<KClass<*>>()
        val beanDefinition = BeanDefinition(scopeQualifier, DownloadFileService::class, qualifier, definition, kind, secondaryTypes)
        module.register(FactoryInstance(beanDefinition))
    }
}
