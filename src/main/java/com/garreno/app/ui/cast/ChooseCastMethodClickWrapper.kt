/*
 * Forwards each invocation to onClick. ChooseCastMethodButtonContent uses it as its icon button's
 * click handler.
 */
package com.garreno.app.ui.cast

internal class ChooseCastMethodClickWrapper(private val onClick: () -> Unit) : () -> Unit {
  override fun invoke() = onClick.invoke()
}
