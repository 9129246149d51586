package core

import app.session.SessionManager2

/**
 * App-wide configuration screens receive by injection (BaseFragment.appConfig), read from the
 * session's configs: how many lessons may be kept offline and for how many days a download stays
 * valid (the downloads screen's header).
 */
class AppConfig(private val session: SessionManager2) {
    val maxDownloads: Int get() = session.limit()

    val downloadValidity: Int get() = session.downloadValidity()
}
