@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.garreno.app.base

import org.koin.core.component.KoinComponent
import org.koin.core.registry.ScopeRegistry as ScopeStore
import app.session.SessionManager2

/**
 * Resolves SessionManager2 from the root scope each time it is invoked; the cast fails if the
 * registry is not a ScopeStore.
 */
internal class BaseActivityInjectSessionManager(private val owner: KoinComponent) : () -> Any? {
    override fun invoke(): Any? =
        (owner.getKoin().scopeRegistry as ScopeStore).rootScope.get(SessionManager2::class, null, null)
}
