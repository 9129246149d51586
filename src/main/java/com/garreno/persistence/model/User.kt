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
    var current_password: String? = null,
    /** The profile's menu entries: notes, certificates, purchases and subscriptions the user has. */
    var hasAnnotations: Boolean? = null,
    var hasCertificates: Boolean? = null,
    var purchased: Boolean? = null,
    var subscribed: Boolean? = null,
    /** The profile's activity counters (hours watched, days since joining). */
    var total_hours: Int? = null,
    var total_days: Int? = null,
    /** The user's calendar page (profile menu "my activity"). */
    var url_calendar: String? = null,
    /** Sent with a profile edit: the full phone (dial code and number) and its language. */
    var phone: String? = null,
    var language: String? = null
) : Parcelable
