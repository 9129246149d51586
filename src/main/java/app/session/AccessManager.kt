package app.session

/**
 * Whether the logged user may see member-only details (the lesson card shows the rating average
 * only then). Access means a logged user who is an admin, or has a purchase or a subscription;
 * nobody logged in has none.
 */
class AccessManager(@JvmField val sessionManager: SessionManager2) {

    fun hasAccess(): Boolean {
        if (!sessionManager.isLoggedIn()) return false
        val user = sessionManager.currentUser() ?: return false
        return user.is_admin == true || user.purchased == true || user.subscribed == true
    }
}
