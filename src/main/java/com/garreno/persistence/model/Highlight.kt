/*
 * Holds one highlight entry: an id, a title and subtitle, a mobile image string, two buttons each
 * paired with an Action, and a blink flag.
 */
package com.garreno.persistence.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Every property is nullable and defaults to null, so any subset may be filled; Parcelize
 * generates the Parcelable code from these constructor properties.
 */
@Parcelize
data class Highlight (
    var id: Int? = null,
    var subtitle: String? = null,
    var title: String? = null,
    var image_mobile: String? = null,
    var first_button_action: Action? = null,
    var last_button_action: Action? = null,
    var first_button: ButtonData? = null,
    var last_button: ButtonData? = null,
    var blink_button: Boolean? = null,
    ):
    Parcelable
