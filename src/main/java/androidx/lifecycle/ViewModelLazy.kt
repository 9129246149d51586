/*
 * On first read of value, calls the three producers, builds a ViewModelProvider from their results
 * and caches the ViewModel it returns. Later reads return that cached instance without calling the
 * producers again.
 */
package androidx.lifecycle

import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

class ViewModelLazy<VM : ViewModel>(
    private val viewModelClass: KClass<VM>,
    private val storeProducer: Function0<*>,
    private val factoryProducer: Function0<*>,
    private val extrasProducer: Function0<*>,
) : Lazy<VM> {
    private var cached: VM? = null

    override val value: VM
        get() {
            val current = cached
            if (current != null) {
                return current
            }
            // Each result is cast with as, so a producer returning the wrong type throws
            // ClassCastException.
            val factory =
                factoryProducer.invoke() as ViewModelProvider.Factory
            val store = storeProducer.invoke() as ViewModelStore
            val extras =
                extrasProducer.invoke() as CreationExtras
            return ViewModelProvider(
                store,
                factory,
                extras,
            ).get(viewModelClass.java).also {
                // Caching happens only after get succeeds, so a failed first read is retried on
                // the next access.
                cached = it
            }
        }

    // Not supported; always throws.
    override fun isInitialized(): Boolean {
        throw NullPointerException()
    }
}
