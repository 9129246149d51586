package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

/**
 * Koin's view-model lookup (org.koin.androidx.viewmodel.resolveViewModel) as PostDetailViewModelProvider
 * calls it: the view model of [vmClass] in [store], created from [scope]'s definitions when missing.
 */
object FragmentResultBus {
    @OptIn(KoinInternalApi::class)
    fun <T : ViewModel> resolveViewModel(vmClass: KClass<T>, store: ViewModelStore, extras: CreationExtras, scope: Scope): T =
        org.koin.androidx.viewmodel.resolveViewModel(vmClass, store, extras = extras, scope = scope)
}
