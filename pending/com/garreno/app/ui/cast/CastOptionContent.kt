/*
 * Wraps CastOption as a composable lambda, passing the stored icon resource, label and click
 * callback each time it is invoked.
 */
package com.garreno.app.ui.cast

import androidx.compose.runtime.Composer

internal class CastOptionContent(
  private val iconRes: Int,
  private val label: String,
  private val onClick: () -> Unit
) : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, changed: Int) = CastOption(iconRes, label, onClick)
}
