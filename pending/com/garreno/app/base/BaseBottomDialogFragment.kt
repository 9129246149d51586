package com.garreno.app.base

import android.os.Bundle
import android.view.View
import bindings.ViewBindings
import com.garreno.app.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.analytics.FirebaseAnalytics
import container.KoinHolder
import di.KoinComponent
import keyboard.KeyboardUtils
import app.core.PreferenceStore
import scopes.ScopeStore
import session.PurchaseTracker
import app.session.SessionManager2

open class BaseBottomDialogFragment : BottomSheetDialogFragment(), KoinComponent {
    final override val koinHolder: KoinHolder
        get() = KeyboardUtils.getKoin()

    init {
        // These lazies are created but never read
        lazy { ViewBindings.findNavController(this) }
        val mode = LazyThreadSafetyMode.SYNCHRONIZED
        lazy<SessionManager2>(mode) {
            (koinHolder.scopeRegistry as ScopeStore).rootScope.b(null, SessionManager2::class, null)
        }
        lazy<PurchaseTracker>(mode) {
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
            // screen_name comes from the shared string resource, while screen_class is the runtime
            // subclass name, so each subclass reports itself.
            FirebaseAnalytics.getInstance(requireContext()).logEvent("screen_view", eventParams)
        }
    }
}
