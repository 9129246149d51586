/*
 * Sets up the transfer network chain as root-scope singletons: an OkHttpClient and a Retrofit
 * under string qualifiers, the TransferApi built from that Retrofit, and a shared ExecutorService.
 * Each definition resolves its dependency by qualifier only when it is first requested, so
 * OkHttpClient is built before Retrofit, and Retrofit before TransferApi, regardless of the order
 * of declaration here.
 */
package com.garreno.app.di

import com.garreno.app.api.TransferApi
import org.koin.core.instance.InstanceFactory
import java.util.concurrent.ExecutorService
import kotlin.reflect.KClass
import org.koin.core.module.Module
import okhttp3.OkHttpClient
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.qualifier.StringQualifier
import retrofit2.Retrofit
import org.koin.core.registry.ScopeRegistry

object TransferApiModuleDsl : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        // The qualifier strings must match those in TransferRetrofitDefinition and
        // TransferApiDefinition character for character; a mismatch leaves the lookup without a
        // definition, and it throws on first use.
        val qualifier = StringQualifier("transferOkHttpClient")
        val definition = TransferOkHttpClientDefinition
        val scopeQualifier = ScopeRegistry.rootQualifier
        val kind = Kind.Singleton
        val secondaryTypes = emptyList<KClass<*>>()
        val beanDefinition = BeanDefinition(scopeQualifier, OkHttpClient::class, qualifier, definition, kind, secondaryTypes)
        val single = InstanceFactory.singleFactory(beanDefinition, module)
        // Singletons of a module created at start are queued for eager creation
        if (module.createdAtStart) {
            module.eagerInstances.add(single)
        }
        val qualifier2 = StringQualifier("transferRetrofit")
        val definition2 = TransferRetrofitDefinition
        val scopeQualifier2 = ScopeRegistry.rootQualifier
        val kind2 = Kind.Singleton
        val secondaryTypes2 = emptyList<KClass<*>>()
        val beanDefinition2 = BeanDefinition(scopeQualifier2, Retrofit::class, qualifier2, definition2, kind2, secondaryTypes2)
        val single2 = InstanceFactory.singleFactory(beanDefinition2, module)
        if (module.createdAtStart) {
            module.eagerInstances.add(single2)
        }
        // TransferApi is bound without a qualifier, which is how PdfDownloaderDefinition finds it
        // with scope.get<TransferApi>(null).
        val qualifier3 = null
        val definition3 = TransferApiDefinition
        val scopeQualifier3 = ScopeRegistry.rootQualifier
        val kind3 = Kind.Singleton
        val secondaryTypes3 = emptyList<KClass<*>>()
        val beanDefinition3 = BeanDefinition(scopeQualifier3, TransferApi::class, qualifier3, definition3, kind3, secondaryTypes3)
        val single3 = InstanceFactory.singleFactory(beanDefinition3, module)
        if (module.createdAtStart) {
            module.eagerInstances.add(single3)
        }
        // The ExecutorService is an unqualified singleton, so every consumer shares the same
        // five-thread pool.
        val qualifier4 = null
        val definition4 =
            ExecutorServiceDefinition
        val scopeQualifier4 = ScopeRegistry.rootQualifier
        val kind4 = Kind.Singleton
        val secondaryTypes4 = emptyList<KClass<*>>()
        val beanDefinition4 = BeanDefinition(scopeQualifier4, ExecutorService::class, qualifier4, definition4, kind4, secondaryTypes4)
        val factory = InstanceFactory.singleFactory(beanDefinition4, module)
        if (module.createdAtStart) {
            module.eagerInstances.add(factory)
        }
    }
}
