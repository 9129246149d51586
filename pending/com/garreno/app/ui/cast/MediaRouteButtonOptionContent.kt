/*
 * Wraps MediaRouteButtonOption as a composable lambda. On every invocation it renders the option
 * with the stored label and the read-only boolean state.
 */
package com.garreno.app.ui.cast

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State

internal class MediaRouteButtonOptionContent(
  private val label: String,
  private val state: State<Boolean>
) : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, changed: Int) = MediaRouteButtonOption(label, state)
}
