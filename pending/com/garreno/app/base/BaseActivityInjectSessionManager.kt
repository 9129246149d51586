package com.garreno.app.base

import di.KoinComponent
import scopes.ScopeStore
import app.session.SessionManager2

/**
 * Resolves SessionManager2 from the root scope each time it is invoked; the cast fails if the
 * registry is not a ScopeStore.
 */
internal class BaseActivityInjectSessionManager(private val owner: KoinComponent) : () -> Any? {
    override fun invoke(): Any? =
        (owner.koinHolder.scopeRegistry as ScopeStore).rootScope.b(null, SessionManager2::class, null)
}
