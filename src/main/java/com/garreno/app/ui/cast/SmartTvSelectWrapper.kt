/*
 * A click handler that passes CastMethod.SMART_TV to onMethodSelected each time it is invoked.
 */
package com.garreno.app.ui.cast

internal class SmartTvSelectWrapper(
  private val onMethodSelected: (CastMethod) -> Unit
) : () -> Unit {
  override fun invoke() = onMethodSelected(CastMethod.SMART_TV)
}
