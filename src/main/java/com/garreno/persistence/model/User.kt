package com.garreno.persistence.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The app user; api_token is sent back in the Authorization header once logged in.
 */
@Parcelize
data class User(
    var id: Int? = null,
    var name: String? = null,
    var email: String? = null,
    var password: String? = null,
    var image: String? = null,
    var api_token: String? = null,
    var verified: Boolean? = null,
    var doc_number: String? = null,
    var country: String? = null,
    var localPhoneNumber: String? = null,
    var stamp: String? = null,
    var is_producer: Boolean? = null,
    var is_admin: Boolean? = null,
    var hasDefaultAvatar: Boolean? = null,
    var survey_url: String? = null,
    var notifications_count: Int? = null,
    var terms_accepted: Boolean? = null,
    var gamification: UserGamification? = null,
    /** Sent only with a password change: the back end checks it before storing the new one. */
    var current_password: String? = null
) : Parcelable
