package com.garreno.persistence.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A button of a home highlight: its caption and what a tap does.
 */
@Parcelize
data class ButtonData(
    var title: String? = null,
    var action: Action? = null
) : Parcelable
