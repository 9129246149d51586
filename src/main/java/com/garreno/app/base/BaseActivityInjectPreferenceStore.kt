@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.garreno.app.base

import org.koin.core.component.KoinComponent
import app.core.PreferenceStore
import org.koin.core.registry.ScopeRegistry as ScopeStore

/**
 * Resolves PreferenceStore from the root scope each time it is invoked; the cast fails if the
 * registry is not a ScopeStore.
 */
internal class BaseActivityInjectPreferenceStore(private val owner: KoinComponent) : () -> Any? {
    override fun invoke(): Any? =
        (owner.getKoin().scopeRegistry as ScopeStore).rootScope.get(PreferenceStore::class, null, null)
}
