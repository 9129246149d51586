package com.garreno.app.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import bindings.ViewBindings
import com.garreno.app.R
import com.google.firebase.analytics.FirebaseAnalytics
import container.KoinHolder
import di.KoinComponent
import keyboard.KeyboardUtils
import app.core.PreferenceStore
import scopes.ScopeStore
import session.PurchaseTracker
import app.session.SessionManager2

open class BaseDialogFragment : DialogFragment(), KoinComponent {
    @JvmField
    val navController = lazy { ViewBindings.findNavController(this) }
    @JvmField
    val sessionManager: Lazy<PurchaseTracker>
    final override val koinHolder: KoinHolder
        get() = KeyboardUtils.getKoin()

    init {
        val mode = LazyThreadSafetyMode.SYNCHRONIZED
        lazy<SessionManager2>(mode) {
            (koinHolder.scopeRegistry as ScopeStore).rootScope.b(null, SessionManager2::class, null)
        }
        // Despite its name, this field resolves PurchaseTracker, not SessionManager2.
        sessionManager = lazy(mode) {
            (koinHolder.scopeRegistry as ScopeStore).rootScope.b(null, PurchaseTracker::class, null)
        }
        lazy<PreferenceStore>(mode) {
            (koinHolder.scopeRegistry as ScopeStore).rootScope.b(null, PreferenceStore::class, null)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val string = getString(R.string.activity_name)
        // An empty activity name skips the screen_view event entirely, so subclasses can opt out
        // of screen tracking.
        if (string.length > 0) {
            val eventParams = Bundle()
            eventParams.putString("screen_name", string)
            eventParams.putString("screen_class", javaClass.simpleName)
            FirebaseAnalytics.getInstance(requireContext()).logEvent("screen_view", eventParams)
        }
    }
}
