package com.garreno.app

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.garreno.app.api.Resource
import com.garreno.app.api.`Resource$Status` as Status
import org.robolectric.Shadows.shadowOf

/**
 * Observes a request until it leaves LOADING (at most 15 s), running the main looper meanwhile, since
 * the stand-in answers on other threads; returns the last answer.
 */
fun <T> LiveData<Resource<T>>.await(): Resource<T> {
    var last: Resource<T>? = null
    val observer = Observer<Resource<T>> { last = it }
    observeForever(observer)
    val deadline = System.currentTimeMillis() + 15_000
    while ((last == null || last!!.status == Status.LOADING) && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    removeObserver(observer)
    return last!!
}

/**
 * Forgets the snackbar a previous test left showing. Material's SnackbarManager is a process-wide
 * singleton, and Robolectric drops that test's pending dismissal, so a later snackbar would wait behind it.
 */
fun forgetShownSnackbars() {
    Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
        .apply { isAccessible = true }.set(null, null)
}
