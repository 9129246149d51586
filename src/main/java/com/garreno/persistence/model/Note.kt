/*
 * Holds a note's annotation together with details of its lesson and product, all nullable, so that
 * it can be passed as a Parcelable.
 */
package com.garreno.persistence.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Note (
        var id: Int? = null,
        var lesson_id: Int? = null,
        var annotation: String? = null,
        var ago: String? = null,
        var product_name: String? = null,
        var lesson_name: String? = null,
        var lesson_thumb: String? = null
) : Parcelable
