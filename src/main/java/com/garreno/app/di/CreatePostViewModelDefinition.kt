/*
 * Builds a CreatePostViewModel for Koin from three unqualified lookups in the scope given to
 * invoke: a CommunityRepository, a FilesRepository and a SavedStateHandle, passed to the
 * constructor in that order.
 */
package com.garreno.app.di

import androidx.lifecycle.SavedStateHandle
import com.garreno.app.repository.CommunityRepository
import com.garreno.app.repository.FilesRepository
import com.garreno.app.ui.main.community.create_post.CreatePostViewModel
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.internal.Reflection
import org.koin.core.scope.Scope

/**
 * Being a Function2 of scope and parameters lets the object stand where Koin expects a definition
 * lambda.
 */
class CreatePostViewModelDefinition: Function2<Scope, ParametersHolder, com.garreno.app.ui.main.community.create_post.CreatePostViewModel> {


    /**
     * The three get calls run in argument order, and if any type is unbound its lookup throws
     * before the view model is constructed; parametersHolder is ignored.
     */
    override fun invoke(
        path: Scope,
        parametersHolder: ParametersHolder
    ): CreatePostViewModel =
        CreatePostViewModel(
            // communityRepository
            path.get(
                qualifier = null,
                clazz = Reflection.getOrCreateKotlinClass(CommunityRepository::class.java),
                parameters = null
            ),
            // filesRepository
            path.get(
                qualifier = null,
                clazz = Reflection.getOrCreateKotlinClass(FilesRepository::class.java),
                parameters = null
            ),
            // handle
            path.get(
                qualifier = null,
                clazz = Reflection.getOrCreateKotlinClass(SavedStateHandle::class.java),
                parameters = null
            )
        )

    companion object {
        /** The one instance ViewModelsModule registers. */
        @JvmField
        val INSTANCE = CreatePostViewModelDefinition()
    }
}
