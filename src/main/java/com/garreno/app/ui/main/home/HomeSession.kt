package com.garreno.app.ui.main.home

import app.session.SessionManager2
import com.garreno.persistence.model.Configs
import com.garreno.persistence.model.User

/*
 * What the home screen reads from the session (BaseFragment.castState), under the names it calls.
 */

/**
 * A paying user (a purchase or a subscription): HomeActionTask 1 then navigates 2131361901 from the
 * shell a few seconds in, a screen the app does not hold (the survey is opened by MainActivity's
 * user observer instead).
 */
fun SessionManager2.isPremium(): Boolean = getLoggedUser()?.let { it.purchased == true || it.subscribed == true } == true

/** Connected to a TV by key. */
fun SessionManager2.isConnected(): Boolean = isConnected

/** A TV paired by key is there to cast to. */
fun SessionManager2.isAvailable(): Boolean = isCastDeviceAvailable()

fun SessionManager2.user(): User? = getLoggedUser()

fun SessionManager2.configs(): Configs? = getConfigs()

/** Changes with each login, logout or user update, so the avatar can follow them. */
val SessionManager2.responseHome get() = authState
