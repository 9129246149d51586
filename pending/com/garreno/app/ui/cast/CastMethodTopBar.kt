/*
 * Builds a flat top app bar with zero elevation. Its title is CastMethodScreenSingletons.lambda_1,
 * and its navigation button runs onBackClick when clicked.
 */
package com.garreno.app.ui.cast

import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

internal class CastMethodTopBar(private val onBackClick: () -> Unit) : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, changed: Int) {
    // This is the same colour resource as the body's background box, so the bar and the body share
    // one colour.
    val backgroundColor: Color = colorResource(id = 2131099691)
    TopAppBar(
      title = CastMethodScreenSingletons.lambda_1,
      navigationIcon = ChooseCastMethodButtonContent(onBackClick),
      backgroundColor = backgroundColor,
      elevation = 0.dp
    )
  }
}
