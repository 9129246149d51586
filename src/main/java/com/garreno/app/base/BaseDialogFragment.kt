/*
 * Dialog base that gives subclasses a lazily found navigation controller and a lazily resolved
 * PreferenceStore. After its view is created, it logs a screen_view analytics event named by
 * activity_name and the runtime subclass.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.garreno.app.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import com.garreno.app.R
import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import app.core.PreferenceStore
import app.session.SessionManager2

open class BaseDialogFragment : DialogFragment(), KoinComponent {
    @JvmField
    val navController = lazy { NavHostFragment.findNavController(this) }
    @JvmField
    val preferenceStore: Lazy<PreferenceStore>
    val koinHolder: Koin
        get() = GlobalContext.get()

    init {
        val mode = LazyThreadSafetyMode.SYNCHRONIZED
        lazy<SessionManager2>(mode) {
            koinHolder.scopeRegistry.rootScope.get(SessionManager2::class, null, null)
        }
        // In synchronized mode the store is resolved at most once, even if several threads read it
        // first, and the result is then cached.
        preferenceStore = lazy(mode) {
            koinHolder.scopeRegistry.rootScope.get(PreferenceStore::class, null, null)
        }
        lazy<PreferenceStore>(mode) {
            koinHolder.scopeRegistry.rootScope.get(PreferenceStore::class, null, null)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val string = getString(R.string.activity_name)
        // Nothing is logged when the activity_name resource is empty.
        if (string.length > 0) {
            val eventParams = Bundle()
            eventParams.putString("screen_name", string)
            eventParams.putString("screen_class", javaClass.simpleName)
            FirebaseAnalytics.getInstance(requireContext()).logEvent("screen_view", eventParams)
        }
    }
}
