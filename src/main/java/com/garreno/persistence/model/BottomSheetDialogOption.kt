package com.garreno.persistence.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One choice of the options bottom sheet: an id the caller matches, its text and an optional icon.
 * The sheet hands the chosen one back under the key "BottomSheetDialogOption".
 */
@Parcelize
data class BottomSheetDialogOption(
    val id: Int,
    val title: String? = null,
    val icon: Int? = null
) : Parcelable
