package auth

import com.amplifyframework.core.Consumer
import logging.AppLog

/**
 * Both callbacks of MyApplication's Amplify.Auth.fetchAuthSession: kind 0 receives the session,
 * kind 1 the error. Start-up only reports them; nothing waits for the session.
 */
class AuthSessionCallback<T>(private val kind: Int) : Consumer<T> {
    override fun accept(value: T & Any) {
        if (AppLog.treeCount() == 0) return
        if (kind == 0) AppLog.log("Auth session: $value") else AppLog.log("Auth session failed: $value")
    }
}
