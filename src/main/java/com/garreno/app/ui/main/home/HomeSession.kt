package com.garreno.app.ui.main.home

import app.session.SessionManager2
import com.garreno.persistence.model.Configs
import com.garreno.persistence.model.User

/*
 * What the home screen reads from the session (BaseFragment.castState), under the names it calls.
 */

/** A logged user with a survey to answer is sent to the interests screen a few seconds in. */
fun SessionManager2.isPremium(): Boolean = !getLoggedUser()?.survey_url.isNullOrEmpty()

/** Connected to a TV by key. */
fun SessionManager2.isConnected(): Boolean = isConnected

/** A TV paired by key is there to cast to. */
fun SessionManager2.isAvailable(): Boolean = isCastDeviceAvailable()

fun SessionManager2.user(): User? = getLoggedUser()

fun SessionManager2.configs(): Configs? = getConfigs()

/** Changes with each login, logout or user update, so the avatar can follow them. */
val SessionManager2.responseHome get() = authState
