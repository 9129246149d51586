package com.garreno.persistence.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * App settings from app/home: contact links, documents and the feature switches.
 */
@Parcelize
data class Configs(
    var features: Features? = null,
    var whatsapp: String? = null,
    var whatsapp_msg: String? = null,
    var email_contact: String? = null,
    var terms: String? = null,
    var privacy: String? = null,
    var faq: String? = null,
    var faq_tv: String? = null,
    var register: Boolean? = null,
    var gamification: Boolean? = null,
    var button_seen: Boolean? = null,
    var automatic_next_lesson: Boolean? = null,
    var prevent_screen_recording: Boolean? = null,
    var cast_url: String? = null,
    var urlscheme: String? = null,
    var url_signature: String? = null,
    var no_access_img: String? = null
) : Parcelable
