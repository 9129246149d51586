package app.callback

import android.content.DialogInterface

/** Called with the dialog whose positive button was pressed, e.g. to dismiss it. */
typealias DialogCallback = (DialogInterface) -> Unit
