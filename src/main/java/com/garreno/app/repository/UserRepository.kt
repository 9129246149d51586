/*
 * Exposes user, account, notification, terms and TV casting operations as one-line methods that
 * forward to Api, each wrapped in safeApiCall inherited from BaseRepository. Only login adds a
 * step after the call, writing the request's password to the injected preference store.
 */
package com.garreno.app.repository

import com.garreno.app.api.Api
import com.garreno.persistence.model.LoginRequest
import com.garreno.persistence.model.RecoveryPasswordRequest
import com.garreno.persistence.model.RegisterRequest
import com.garreno.persistence.model.RequestPlayOnTV
import com.garreno.persistence.model.User
import app.core.PreferenceStore as PreferencesHelper

class UserRepository(
    private val api: Api,
    private val preferences: PreferencesHelper
) : BaseRepository() {
    fun getConfigs() = safeApiCall { api.getConfigs() }
    /**
     * Like connectTV, deleteUser, acceptTerms and readAllNotifications, this passes a freshly
     * built Any() to Api instead of caller data.
     */
    fun deleteFBPixel() = safeApiCall { api.deleteFlagFBPixel(Any()) }

    // Stores the password once the login call has produced its result
    fun login(request: LoginRequest) = safeApiCall({ api.login(request) }) {
        preferences.put(request.password, "password")
        // Returns the result unchanged, so the preference write does not alter what callers
        // receive.
        it
    }

    fun createUser(request: RegisterRequest) = safeApiCall { api.createUser(request) }
    fun getUser() = safeApiCall { api.getUser() }
    fun editUser(userFilled: User) = safeApiCall { api.editUser(userFilled) }
    fun resetPassword(request: RecoveryPasswordRequest) = safeApiCall { api.resetPassword(request) }
    fun connectTV(cod: String, tvMarker: String) = safeApiCall { api.connect(cod, tvMarker, Any()) }
    /**
     * video_id and lesson_id are converted to strings while key, user_id and host pass through, so
     * this argument order must match Api.playCastVideo.
     */
    fun playCastVideo(request: RequestPlayOnTV) = safeApiCall { api.playCastVideo(request.key, request.video_id.toString(), request.user_id, request.lesson_id.toString(), request.host, Any()) }
    fun deleteUser() = safeApiCall { api.deleteUser(Any()) }
    fun getMySubscriptions() = safeApiCall { api.getMySubscriptions() }
    fun acceptTerms() = safeApiCall { api.acceptTerms(Any()) }
    fun getTerms(locale: String) = safeApiCall { api.getTerms(locale) }
    fun getNotebook() = safeApiCall { api.getNotebook() }

    fun getNotifications() = safeApiCall { api.getNotifications() }
    fun getUserCertificates() = safeApiCall { api.getUserCertificates() }

    fun readAllNotifications() = safeApiCall { api.readAllNotifications(Any()) }
    /**
     * Sends a newly constructed User() rather than any current user's data.
     */
    fun resendConfirmationEmail() = safeApiCall { api.resendConfirmationEmail(User()) }

}
