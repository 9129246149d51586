@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.garreno.app.base

import org.koin.core.component.KoinComponent
import app.core.PreferenceStore

/**
 * Resolves PreferenceStore from the root scope each time it is invoked.
 */
internal class BaseActivityInjectPreferenceStore(private val owner: KoinComponent) : () -> Any? {
    override fun invoke(): Any? =
        owner.getKoin().scopeRegistry.rootScope.get(PreferenceStore::class, null, null)
}
