/*
 * Builds six singleton instance factories in the root scope, one for each repository type plus
 * PdfDownloader, and pairs each class with the definition object that constructs it. Every binding
 * has a null qualifier and no secondary types, so consumers resolve each one with an unqualified
 * get of that exact class, as the view model definitions do. Each instance is created once, either
 * eagerly when the module is created at start or on its first request otherwise.
 */
package com.garreno.app.di

import com.garreno.app.repository.CommunityRepository
import com.garreno.app.repository.FilesRepository
import com.garreno.app.repository.ProductsRepository
import com.garreno.app.repository.SearchRepository
import com.garreno.app.repository.UserRepository
import com.garreno.app.utils.download.PdfDownloader
import org.koin.core.instance.InstanceFactory
import kotlin.reflect.KClass
import org.koin.core.module.Module
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.registry.ScopeRegistry

object RepositoriesModuleDsl : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        // A null qualifier means consumers such as NotificationsViewModelDefinition find this
        // binding with scope.get<CommunityRepository>(null).
        val qualifier = null
        val definition = ApiRepositoryInstance
        val scopeQualifier = ScopeRegistry.rootQualifier
        // With createdAtStart true, all six factories land in eagerInstances and are built at
        // container start; with it false, UserRepository, for example, is not built until the
        // first get<UserRepository>.
        val kind = Kind.Singleton
        // An empty list binds the instance only under its primary class, so a lookup by a
        // supertype or interface of CommunityRepository will not find it.
        val secondaryTypes = emptyList<KClass<*>>()
        val beanDefinition = BeanDefinition(scopeQualifier, CommunityRepository::class, qualifier, definition, kind, secondaryTypes)
        val factory = InstanceFactory.singleFactory(beanDefinition, module)
        // Singletons of a module created at start are queued for eager creation
        if (module.createdAtStart) {
            module.eagerInstances.add(factory)
        }
        val qualifier2 = null
        // TransferRepositoryInstance is bound as FilesRepository and goes through the same
        // singleton steps as the first block.
        val definition2 = TransferRepositoryInstance
        val scopeQualifier2 = ScopeRegistry.rootQualifier
        val kind2 = Kind.Singleton
        val secondaryTypes2 = emptyList<KClass<*>>()
        val beanDefinition2 = BeanDefinition(scopeQualifier2, FilesRepository::class, qualifier2, definition2, kind2, secondaryTypes2)
        val factory2 = InstanceFactory.singleFactory(beanDefinition2, module)
        if (module.createdAtStart) {
            module.eagerInstances.add(factory2)
        }
        val qualifier3 = null
        // ProductsRepositoryDefinition needs Api, SessionManager2 and PreferenceStore to be
        // resolvable when the first ProductsRepository is requested.
        val definition3 = ProductsRepositoryDefinition
        val scopeQualifier3 = ScopeRegistry.rootQualifier
        val kind3 = Kind.Singleton
        val secondaryTypes3 = emptyList<KClass<*>>()
        val beanDefinition3 = BeanDefinition(scopeQualifier3, ProductsRepository::class, qualifier3, definition3, kind3, secondaryTypes3)
        val factory3 = InstanceFactory.singleFactory(beanDefinition3, module)
        if (module.createdAtStart) {
            module.eagerInstances.add(factory3)
        }
        val qualifier4 = null
        val definition4 = UserRepositoryDefinition
        val scopeQualifier4 = ScopeRegistry.rootQualifier
        val kind4 = Kind.Singleton
        val secondaryTypes4 = emptyList<KClass<*>>()
        val beanDefinition4 = BeanDefinition(scopeQualifier4, UserRepository::class, qualifier4, definition4, kind4, secondaryTypes4)
        val factory4 = InstanceFactory.singleFactory(beanDefinition4, module)
        if (module.createdAtStart) {
            module.eagerInstances.add(factory4)
        }
        val qualifier5 = null
        val definition5 = SearchRepositoryDefinition
        val scopeQualifier5 = ScopeRegistry.rootQualifier
        val kind5 = Kind.Singleton
        val secondaryTypes5 = emptyList<KClass<*>>()
        val beanDefinition5 = BeanDefinition(scopeQualifier5, SearchRepository::class, qualifier5, definition5, kind5, secondaryTypes5)
        val factory5 = InstanceFactory.singleFactory(beanDefinition5, module)
        if (module.createdAtStart) {
            module.eagerInstances.add(factory5)
        }
        val qualifier6 = null
        // PdfDownloader needs the TransferApi that TransferApiModuleDsl binds, so that module must
        // be loaded too, or creating PdfDownloader fails.
        val definition6 = PdfDownloaderDefinition
        val scopeQualifier6 = ScopeRegistry.rootQualifier
        val kind6 = Kind.Singleton
        val secondaryTypes6 = emptyList<KClass<*>>()
        val beanDefinition6 = BeanDefinition(scopeQualifier6, PdfDownloader::class, qualifier6, definition6, kind6, secondaryTypes6)
        val factory6 = InstanceFactory.singleFactory(beanDefinition6, module)
        if (module.createdAtStart) {
            module.eagerInstances.add(factory6)
        }
    }
}
