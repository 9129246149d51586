/*
 * Draws a 56 dp top app bar that keeps its title centered even when the navigation slot and the
 * trailing actions differ in width. CenterTopAppBar lays out three parts in a row and passes them
 * to AppBar, which supplies the surface, colors, shadow and fixed height. Once the actions row has
 * been laid out, its measured width goes into shared state. That state widens the navigation slot
 * or pads the actions until both sides are equally wide. The title is composed only after this
 * first measurement, so it first appears on the pass after layout.
 */
package com.garreno.app.utils.views

import android.content.res.Resources
import android.util.TypedValue
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.foundation.layout.WindowInsets
import kotlin.math.abs
import kotlin.math.max

// Bar height and the navigation slot's start padding; the 4 dp taken off the slot is the bar's
// own inset, so the title starts at 72 dp as in a material top app bar.
private val AppBarHeight = 56.dp
private val titleStartPadding = (72 - 4).dp
/**
 * Shared base for the navigation slot; chaining a width onto it yields a new modifier and leaves
 * this one unchanged.
 */
private val navigationIconModifier = Modifier.fillMaxHeight()

@Composable
private fun AppBar(
    containerColor: Color,
    contentColor: Color,
    elevation: Dp,
    windowInsets: WindowInsets,
    shape: Shape,
    modifier: Modifier,
    content: @Composable RowScope.() -> Unit
) {
    Surface(
        contentColor = contentColor,
        modifier = modifier,
        color = containerColor,
        shadowElevation = elevation,
        shape = shape
    ) {
        // The insets padding comes before the height, so the bar's total height is 56 dp plus any
        // insets; CenterTopAppBar passes zero insets.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .windowInsetsPadding(windowInsets)
                .height(AppBarHeight),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            content = content
        )
    }
}

@Composable
fun CenterTopAppBar(
    navigationIcon: @Composable (() -> Unit)?,
    modifier: Modifier,
    title: @Composable () -> Unit,
    actions: @Composable RowScope.() -> Unit,
    containerColor: Color,
    contentColor: Color,
    elevation: Dp
) {
    // Width of the navigation slot; it starts at titleStartPadding and is raised to the actions
    // width when that is wider.
    val titleOffset = remember { mutableStateOf(titleStartPadding) }
    // Holds the measured width of the actions row in pixels, not the title's; it stays 0 until the
    // first layout.
    val titleSize = remember { mutableFloatStateOf(0f) }
    // Extra start padding in pixels that brings the actions row up to the navigation slot's width.
    val rightSize = remember { mutableFloatStateOf(0f) }
    AppBar(
        containerColor = containerColor,
        contentColor = contentColor,
        elevation = elevation,
        windowInsets = WindowInsets(0),
        shape = RectangleShape,
        modifier = modifier
    ) {

        if (navigationIcon == null) {
            // With no icon, an empty spacer still reserves the slot width so the title stays
            // centered.
            Spacer(Modifier.width(titleOffset.value))
        } else {
            Row(
                modifier = navigationIconModifier.width(titleOffset.value),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high, content = navigationIcon)
            }
        }

        // Takes all the width left between the two side slots and centers the title within it.
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The title is shown once the navigation slot has been balanced against the actions.
            if (titleSize.floatValue != 0f || rightSize.floatValue != 0f) {
                ProvideTextStyle(MaterialTheme.typography.h6) {
                    CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high, content = title)
                }
            }
        }

        CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
            val density = LocalDensity.current
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(start = with(density) { rightSize.floatValue.toDp() })
                    .onGloballyPositioned {
                        // Written during layout; changing these states causes a new composition
                        // with the adjusted widths.
                        titleSize.floatValue = it.size.width.toFloat()
                        // Widen the navigation slot and pad the actions so both sides match and the title stays centered.
                        if (titleOffset.value == titleStartPadding && titleSize.floatValue != -1f && rightSize.floatValue == 0f) {
                            // Converts the start padding to pixels using the system display
                            // metrics so it can be compared with the measured width.
                            val titleStartPaddingPx = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                titleOffset.value.value,
                                Resources.getSystem().displayMetrics
                            )
                            // Both sides take the wider of the default slot and the actions. For
                            // example, at density 2 the 68 dp default is 136 px, so 96 px of
                            // actions give 136 px and 200 px of actions give 200 px.
                            val offsetPx: Float = max(titleStartPaddingPx, titleSize.floatValue)
                            with(density) {
                                // Dividing by the composition density turns pixels back into dp;
                                // in the 200 px example the slot becomes 100 dp.
                                titleOffset.value = (offsetPx / density.density).dp
                                // Since offsetPx is never below the actions width, this is the
                                // shortfall. In the 96 px example it is 40 px, giving 136 px on
                                // each side. Once either value changes, the guard stops further
                                // updates.
                                rightSize.floatValue = abs(titleSize.floatValue - offsetPx)
                            }
                        }
                    },
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
                content = actions
            )
        }
    }
}
