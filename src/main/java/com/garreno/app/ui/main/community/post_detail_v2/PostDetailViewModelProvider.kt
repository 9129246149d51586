/*
 * On each call, resolves the PostDetailViewModelV2 from the view model store of the owner supplied
 * by FragmentOwnerProvider. It uses the fragment's default creation extras and a scope derived
 * from the fragment.
 */
package com.garreno.app.ui.main.community.post_detail_v2

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import util.CollectionUtils
import viewmodel.FragmentResultBus

class PostDetailViewModelProvider(val fragment: Fragment,
                                  owner: FragmentOwnerProvider) :
    Function0<Any?> {
    val owner: Function0<Any?> = owner

    override fun invoke(): Any? {
        val owner = owner() as ViewModelStoreOwner
        return FragmentResultBus.resolveViewModel(PostDetailViewModelV2::class, owner.viewModelStore,
            fragment.defaultViewModelCreationExtras, CollectionUtils.scopeOf(fragment))
    }
}
