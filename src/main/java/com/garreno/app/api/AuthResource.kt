package com.garreno.app.api

/**
 * The login state and, when authenticated, the user. The status is the enum of
 * AuthResource$AuthStatus.java.
 */
class AuthResource<out T>(val status: `AuthResource$AuthStatus`, val data: T?)
