/*
 * Exposes HomeFragment.updateCastIcon as a no-argument function that can be handed to callers.
 */
package com.garreno.app.ui.main.home

class AppBarCastIconUpdate internal constructor(
	private val fragment: HomeFragment
) : () -> Unit {
	override fun invoke() = fragment.updateCastIcon()
}
