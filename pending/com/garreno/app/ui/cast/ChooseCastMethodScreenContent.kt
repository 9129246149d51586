/*
 * Wraps ChooseCastMethodScreen as a composable lambda. It holds the method callback, lifecycle
 * owner, enabled flag and click callback, and passes them in that order on every invocation.
 */
package com.garreno.app.ui.cast

import androidx.compose.runtime.Composer
import androidx.lifecycle.H_2

internal class ChooseCastMethodScreenContent(
  private val onMethodSelected: (CastMethod) -> Unit,
  private val lifecycleOwner: H_2,
  private val enabled: Boolean,
  private val onClick: () -> Unit
) : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, changed: Int) =
    ChooseCastMethodScreen(onMethodSelected, lifecycleOwner, enabled, onClick)
}
