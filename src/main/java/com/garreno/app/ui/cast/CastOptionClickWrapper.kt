/*
 * A function object whose invocation simply calls the stored onClick callback.
 */
package com.garreno.app.ui.cast

internal class CastOptionClickWrapper(private val onClick: () -> Unit) : () -> Unit {
  override fun invoke() = onClick()
}
