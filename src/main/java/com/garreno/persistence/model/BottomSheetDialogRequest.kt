package com.garreno.persistence.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the options bottom sheet shows: its layout type, title, subtitle and options, and the key
 * its result goes back under (null: "request_key_bottom_dialog").
 */
@Parcelize
class BottomSheetDialogRequest(
    val dialog_type: Int,
    val title: String? = null,
    val subtitle: String? = null,
    val options: Array<BottomSheetDialogOption>? = null,
    val requestCode: String? = null
) : Parcelable
