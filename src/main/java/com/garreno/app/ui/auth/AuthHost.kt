package com.garreno.app.ui.auth

/**
 * What the sign-in screens ask of the activity that hosts them (MainActivity): they call it when
 * a sign-in screen is shown, after a log-in and after the terms are accepted.
 */
interface AuthHost {
    fun onAuthScreenShown()

    fun onLoggedIn()

    fun onTermsAccepted()
}
