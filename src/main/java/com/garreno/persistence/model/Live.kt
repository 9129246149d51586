package com.garreno.persistence.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A live broadcast shown on the home cover.
 */
@Parcelize
data class Live(
    var id: Int? = null,
    var post_id: Int? = null,
    var title: String? = null,
    var thumb: String? = null,
    var hls: String? = null,
    var video_id: String? = null,
    var video_host: String? = null
) : Parcelable
