package com.garreno.app.ui.main.edit_profile

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.ui.binding.FormBinding2
import app.util.media.loadImageFile as loadFile
import com.garreno.app.utils.views.countryCodePicker.PickerCountry
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.io.File

/*
 * What EditProfileFragment calls on its views and arguments, beside the screen.
 */

/** The name field of the edit-profile form (FormBinding2's input). */
val FormBinding2.nameEdt: TextInputEditText get() = input

/** The profile photo of the edit-profile form (FormBinding2's icon). */
val FormBinding2.userImg: ImageView get() = icon

/** A picker country's ISO region code ("BR"). */
val PickerCountry.isoCode: String get() = region

/** Loads a local image file, cropped to a circle; a null file loads nothing. */
fun ImageView.loadImageFile(file: File?) {
    if (file != null) loadFile(file)
}

/** The parcelable stored under [key], or null (the typed getter from API 33, the old one before). */
inline fun <reified T : Parcelable> Bundle.getParcelableCompat(key: String): T? =
    if (Build.VERSION.SDK_INT >= 33) getParcelable(key, T::class.java)
    else @Suppress("DEPRECATION") (getParcelable(key) as? T)

/** The device's region ("BR"), the country the phone picker starts from when the user has none. */
fun getDefaultCountry(context: Context): String =
    context.resources.configuration.locales[0].country

/**
 * Shows [message] on a snackbar under [view], coloured with the [backgroundColor] and [textColor]
 * colour resources, above [anchor] when given (the bottom navigation).
 */
fun Fragment.showSnackbar(
    view: View,
    message: String,
    length: Int = Snackbar.LENGTH_LONG,
    backgroundColor: Int,
    textColor: Int,
    anchor: View? = null
) {
    val snackbar = Snackbar.make(view, message, length)
    snackbar.view.setBackgroundColor(ContextCompat.getColor(view.context, backgroundColor))
    snackbar.setTextColor(ContextCompat.getColor(view.context, textColor))
    if (anchor != null) snackbar.anchorView = anchor
    snackbar.show()
}

/** Closes the keyboard and takes the focus away from the field of [layout]. */
fun Fragment.hideKeyboardInField(layout: TextInputLayout) {
    val field = layout.editText ?: layout
    field.clearFocus()
    val inputManager = field.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputManager.hideSoftInputFromWindow(field.windowToken, 0)
}
