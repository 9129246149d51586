@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.garreno.app.base

import org.koin.core.component.KoinComponent
import app.session.SessionManager2

/**
 * Resolves SessionManager2 from the root scope each time it is invoked.
 */
internal class BaseActivityInjectSessionManager(private val owner: KoinComponent) : () -> Any? {
    override fun invoke(): Any? =
        owner.getKoin().scopeRegistry.rootScope.get(SessionManager2::class, null, null)
}
