/*
 * Renders the top bar's icon button. Its click goes through a ChooseCastMethodClickWrapper that
 * calls onClick, and its icon is CastMethodScreenSingletons.lambda_2.
 */
package com.garreno.app.ui.cast

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember

internal class ChooseCastMethodButtonContent(private val onClick: () -> Unit) : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, changed: Int) {
    // Keyed on onClick, so the wrapper is rebuilt only when a different callback arrives.
    val onClickWrapper = remember(onClick) { ChooseCastMethodClickWrapper(onClick) }
    IconButton(onClickWrapper, content = CastMethodScreenSingletons.lambda_2)
  }
}
