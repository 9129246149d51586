/*
 * Draws the body of the cast-method screen as a content lambda that receives the outer padding
 * along with the composer and change flags. A full-size box fills the area with a background
 * colour and applies that padding. Inside it, a scrollable column holds a centred title and a row
 * of options. The media route option appears only when showHint is true and reads hintState. The
 * second option passes CastMethod.SMART_TV to onMethodSelected through SmartTvSelectWrapper.
 */
package com.garreno.app.ui.cast

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.p_2
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import k1.r_2

internal class CastMethodBody(
  private val showHint: Boolean,
  hintState: MutableState<Boolean>,
  private val onMethodSelected: (CastMethod) -> Unit
) : (PaddingValues, Composer, Int) -> Unit {
  private val hintState: State<Boolean> = hintState

  override fun invoke(padding: PaddingValues, composer: Composer, changed: Int) {
    // The padding comes after the background in the chain, so the colour covers the padded edges
    // and only the content is inset.
    Box(
      modifier = Modifier.fillMaxSize().background(color = colorResource(id = 2131099691)).padding(padding)
    ) {
      // The 20 dp top padding is applied before verticalScroll, so it stays outside the scrolling
      // area. The column scrolls when the title and options are taller than the space left.
      Column(
        modifier = p_2.k(Modifier.fillMaxWidth(), null, 3)
          .align(E0.a.b)
          .padding(top = 20.dp)
          .verticalScroll(rememberScrollState())
      ) {
        val context = LocalContext.current
        // The title is centred and limited to three lines, with an ellipsis after that. Platform
        // font padding is turned off, so the text box is no taller than the text itself.
        Text(
          text = stringResource(2132017344),
          modifier = p_2.l(Modifier, null, 3).padding(start = 48.dp, end = 48.dp),
          color = colorResource(id = 2131100530),
          // The dimension resource is in pixels; dividing by the density gives the size in sp.
          fontSize = (context.resources.getDimension(2131165474) / LocalDensity.current.density).sp,
          fontWeight = r_2.p,
          fontFamily = screenFontFamily,
          textAlign = TextAlign.Center,
          overflow = TextOverflow.Ellipsis,
          maxLines = 3,
          style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
        )
        Row(
          modifier = p_2.l(Modifier, null, 3).padding(top = 36.dp).align(Alignment.CenterHorizontally)
        ) {
          if (showHint) {
            MediaRouteButtonOption(
              label = stringResource(2132017398),
              state = hintState
            )
          }
          // remember is keyed on onMethodSelected, so the same SmartTvSelectWrapper is kept across
          // recompositions. A new one is built only when a different callback is passed in.
          CastOption(
            iconRes = 2131231558,
            label = stringResource(2132018371),
            onClick = remember(onMethodSelected) { SmartTvSelectWrapper(onMethodSelected) }
          )
        }
      }
    }
  }
}
