package com.garreno.app.base

import di.KoinComponent
import app.core.PreferenceStore
import scopes.ScopeStore

/**
 * Resolves PreferenceStore from the root scope each time it is invoked; the cast fails if the
 * registry is not a ScopeStore.
 */
internal class BaseActivityInjectPreferenceStore(private val owner: KoinComponent) : () -> Any? {
    override fun invoke(): Any? =
        (owner.koinHolder.scopeRegistry as ScopeStore).rootScope.b(null, PreferenceStore::class, null)
}
