package core

import app.session.SessionManager2
import com.garreno.persistence.model.Configs
import com.garreno.persistence.model.User

/**
 * App-wide configuration screens receive by injection (BaseFragment.appConfig): [storage] reads
 * the logged user and the configs the session keeps (the profile menu asks it which entries to
 * show).
 */
class AppConfig(session: SessionManager2) {
    val storage = Storage(session)

    /** The stored user and configs, as the session last saved them. */
    class Storage(private val session: SessionManager2) {
        fun getUser(): User? = session.currentUser()

        fun getConfigs(): Configs? = session.getConfigs()
    }
}
