/*
 * Draws the top bar title as text on a single line. It uses the screen font, and its font weight
 * and size resource match the body title. Its colour resource and text resource differ from the
 * body title's.
 */
package com.garreno.app.ui.cast

import androidx.compose.foundation.layout.p_2
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import k1.r_2

internal object ChooseCastMethodLambda1 : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, changed: Int) {
    val context = LocalContext.current
    // With maxLines set to 1 and no overflow given, a title too long for the bar is clipped rather
    // than ellipsized. Font padding is left at the platform default here, unlike the body title.
    Text(
      text = stringResource(2132017277),
      modifier = p_2.m(Modifier, null, 3),
      color = colorResource(id = 2131100810),
      // The dimension resource is in pixels; dividing by the density gives the size in sp.
      fontSize = (context.resources.getDimension(2131165474) / LocalDensity.current.density).sp,
      fontWeight = r_2.p,
      fontFamily = screenFontFamily,
      maxLines = 1
    )
  }
}
