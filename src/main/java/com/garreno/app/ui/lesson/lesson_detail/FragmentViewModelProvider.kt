/*
 * Resolves a LessonDetailViewModel through Koin, using the fragment's Koin scope and default
 * creation extras. The view model is kept in the ViewModelStore of whatever the supplied provider
 * returns. That value is cast to ViewModelStoreOwner, so a provider returning anything else throws
 * ClassCastException.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.garreno.app.ui.lesson.lesson_detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.scope.Scope

class FragmentViewModelProvider(
    private val fragment: Fragment,
    private val storeOwnerProvider: () -> Any
) : () -> LessonDetailViewModel {
    override fun invoke(): LessonDetailViewModel {
        val scope: Scope = fragment.getKoinScope()
        val owner: ViewModelStoreOwner = storeOwnerProvider() as ViewModelStoreOwner
        return resolveViewModel(
            vmClass = LessonDetailViewModel::class,
            viewModelStore = owner.viewModelStore,
            extras = fragment.defaultViewModelCreationExtras,
            scope = scope
        )
    }
}
