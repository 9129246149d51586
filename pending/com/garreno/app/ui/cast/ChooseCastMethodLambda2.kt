/*
 * Draws the navigation button's icon from a drawable resource, tinted with q_2.g and with a null
 * content description.
 */
package com.garreno.app.ui.cast

import K0.q_2
import androidx.compose.material.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.painterResource

internal object ChooseCastMethodLambda2 : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, changed: Int) =
    Icon(
      painter = painterResource(2131230936),
      contentDescription = null,
      tint = q_2.g
    )
}
