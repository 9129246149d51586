package com.garreno.app.ui.notebook

import androidx.core.content.ContextCompat
import com.garreno.app.R
import com.google.android.material.snackbar.Snackbar

/** A snackbar that reports a failure (the notebook's load error): red background, white text. */
fun Snackbar.actorErrorStyle(): Snackbar = apply {
    setBackgroundTint(ContextCompat.getColor(context, R.color.snackbar_error))
    setTextColor(ContextCompat.getColor(context, android.R.color.white))
}
