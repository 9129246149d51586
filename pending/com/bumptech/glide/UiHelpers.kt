/*
 * Gathers stateless helpers in the companion object of an abstract class whose subclasses supply
 * suspend loaders and an offset resolver. The helpers cover three areas: Compose paragraphs that
 * are built, painted one below another and shifted for ellipsized lines; small math for
 * interpolation, rounding and bit masks; and Android plumbing for ViewModels, navigation,
 * toolbars, resources, files and pointer events. The one piece of shared state is the mutable
 * sharedState field, which any caller can replace. Each helper takes everything it needs as
 * arguments, so the helpers can be called in any order.
 */
package com.bumptech.glide

import adapter.Adapter
import adapter.AdapterSource
import android.graphics.Paint
import android.net.Uri
import android.text.Layout
import android.view.InputEvent
import android.view.MotionEvent
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AndroidParagraph
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.platform.AndroidParagraphIntrinsics
import androidx.compose.ui.unit.LayoutDirection
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import app.listeners.ActionClickListener
import appbar.AppBarConfiguration
import appbar.ToolbarDestinationListener
import controls.ControlsHolder
import drawscope.DrawStyle
import font.FontFamilyResolver
import font.FontVariationSettings
import font.FontWeight
import font.ResourceFont
import geometry.Offset
import graphics.Brush
import graphics.Canvas
import graphics.Shadow
import metrics.Density
import pointer.PointerEvent
import text.TextStyle
import textstyle.TextDecoration
import java.io.File
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt
import kotlin.reflect.KClass

abstract class UiHelpers {

    abstract suspend fun loadAsync(): Any?

    abstract suspend fun loadUri(uri: Uri): Any?

    abstract suspend fun handleUriEvent(uri: Uri, event: InputEvent): Any?

    abstract fun resolveOffset(offset: Int, layoutDirection: LayoutDirection): Int

    companion object {
        /**
         * Global and mutable. It starts as null, and every reader sees whatever the last writer
         * stored.
         */
        @JvmField
        var sharedState: ControlsHolder? = null

        @JvmStatic
        fun createSlot(resId: Int, weight: FontWeight): ResourceFont {
            // Only the resource id and weight vary between calls, and the remaining constructor
            // arguments stay fixed.
            return ResourceFont(resId, weight, 0, FontVariationSettings(), 0)
        }

        /**
         * spanStyles is typed List<Nothing>, which can hold no elements, so callers can only pass
         * an empty list.
         */
        @JvmStatic
        fun createParagraph(
            text: String,
            style: TextStyle,
            constraints: Long,
            density: Density,
            fontFamilyResolver: FontFamilyResolver,
            spanStyles: List<Nothing> = emptyList(),
            maxLines: Int
        ): AndroidParagraph {
            val placeholders = emptyList<Nothing>()
            return AndroidParagraph(
                AndroidParagraphIntrinsics(style, fontFamilyResolver, density, text, spanStyles, placeholders),
                maxLines,
                false,
                constraints
            )
        }

        @JvmStatic
        fun isSameClass(first: Any, second: Any): Boolean {
            // Compares exact runtime classes by identity, so a subclass instance and a superclass
            // instance give false, and two ArrayLists give true.
            return first.javaClass === second.javaClass
        }

        // Rounds away from zero, then flips the sign.
        @JvmStatic
        fun negatedRoundAwayFromZero(paddingShift: Float): Int {
            // For 2.3, ceil gives 3 and the result is -3. For -2.3, floor gives -3 and the result
            // is 3. For 0f the result is 0.
            return (if (paddingShift >= 0f) ceil(paddingShift) else floor(paddingShift)).toInt() * -1
        }

        @JvmStatic
        fun <VM : ViewModel> Fragment.createViewModelLazy(
            viewModelClass: KClass<VM>,
            storeProducer: () -> ViewModelStore,
            extrasProducer: () -> CreationExtras,
            factoryProducer: () -> ViewModelProvider.Factory
        ): ViewModelLazy<VM> {
            // ViewModelLazy takes the factory producer before the extras producer, so the
            // arguments are passed in a different order than they are received. The ViewModel is
            // looked up or created only when value is first read.
            return ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer)
        }

        @JvmStatic
        fun deleteRecursively(file: File) {
            // A missing path is a no-op.
            if (!file.exists()) return
            // Children are deleted first, because File.delete does not remove a non-empty
            // directory.
            if (file.isDirectory) {
                for (child in file.listFiles()!!) {
                    deleteRecursively(child)
                }
            }
            file.delete()
        }

        @JvmStatic
        fun drawParagraphs(
            multiParagraph: MultiParagraph,
            canvas: Canvas,
            brush: Brush,
            alpha: Float,
            shadow: Shadow?,
            decoration: TextDecoration?,
            drawStyle: DrawStyle?,
            blendMode: Int
        ) {
            // Each paragraph is painted at the current origin and the translations add up; the
            // total shift is undone after the loop. Every paragraph must be an
            // AndroidParagraph or the cast throws.
            val infoList = multiParagraph.paragraphInfoList
            var totalHeight = 0f
            for (index in 0 until infoList.size) {
                val info = infoList[index]
                (info.paragraph as AndroidParagraph).paint(canvas, brush, alpha, shadow, decoration, drawStyle, blendMode)
                // Move down so the next paragraph is drawn below this one.
                canvas.translate(0f, (info.paragraph as AndroidParagraph).height)
                totalHeight += (info.paragraph as AndroidParagraph).height
            }
            // For heights 20 and 30, the canvas moves by 20 and then 30, and this line moves it
            // back by 50. An empty list moves it by 0.
            canvas.translate(0f, -totalHeight)
        }

        @JvmStatic
        fun intEquals(d: Int, d1: Int): Boolean {
            return d == d1
        }

        @JvmStatic
        fun intEqualsCheck(d: Int, d1: Int): Boolean {
            return d == d1
        }

        // Extra offset for an ellipsized left-to-right line whose left edge lies before zero.
        @JvmStatic
        fun getEllipsisLeftOffset(layout: Layout, line: Int, paint: Paint): Float {
            // Example: width 100, lineLeft -10, ellipsis start at x 50 (60 after subtracting
            // lineLeft), ellipsis glyph 8 wide gives textWidth 68. Left or other alignment returns
            // 100-68+10 = 42, and centre returns 16+10 = 26.
            val lineLeft = layout.getLineLeft(line)
            if (layout.getEllipsisCount(line) > 0 &&
                layout.getParagraphDirection(line) == Layout.DIR_LEFT_TO_RIGHT &&
                lineLeft < 0f
            ) {
                val lineStart = layout.getLineStart(line)
                val ellipsisX = layout.getPrimaryHorizontal(layout.getEllipsisStart(line) + lineStart) - lineLeft
                val textWidth = paint.measureText("\u2026") + ellipsisX
                return when (layout.getParagraphAlignment(line)) {
                    Layout.Alignment.ALIGN_CENTER -> (layout.width - textWidth) / 2f + abs(lineLeft)
                    else -> (layout.width - textWidth) + abs(lineLeft)
                }
            }
            // Lines without an ellipsis, right-to-left lines, and lines starting at or after zero
            // get no offset.
            return 0f
        }

        // Extra offset for an ellipsized right-to-left line whose right edge lies past the layout width.
        @JvmStatic
        fun getEllipsisRightOffset(layout: Layout, line: Int, paint: Paint): Float {
            // Example: width 100, lineRight 120, ellipsis at x 40 gives an ellipsis width of 80,
            // plus a glyph of 8 for a textWidth of 88. Non-centred lines return -20-12 = -32, and
            // centred lines return -20-6 = -26. The result is negative and shifts the line left.
            if (layout.getEllipsisCount(line) > 0 &&
                layout.getParagraphDirection(line) == Layout.DIR_RIGHT_TO_LEFT &&
                layout.width < layout.getLineRight(line)
            ) {
                val lineStart = layout.getLineStart(line)
                val ellipsisX = layout.getPrimaryHorizontal(layout.getEllipsisStart(line) + lineStart)
                val ellipsisWidth = layout.getLineRight(line) - ellipsisX
                val textWidth = paint.measureText("\u2026") + ellipsisWidth
                return when (layout.getParagraphAlignment(line)) {
                    Layout.Alignment.ALIGN_CENTER ->
                        (layout.width - layout.getLineRight(line)) - (layout.width - textWidth) / 2f
                    else ->
                        (layout.width - layout.getLineRight(line)) - (layout.width - textWidth)
                }
            }
            return 0f
        }

        @JvmStatic
        fun extractBits(value: Int, shift: Int): Int {
            // Keeps five bits, so the result is always 0..31. For example, 224 shifted by 5 gives
            // 7.
            return (value shr shift) and 0x1f
        }

        @JvmStatic
        fun lerp(start: Float, stop: Float, fraction: Float): Float {
            // fraction is not clamped. For start 10, stop 20 and fraction 0.25 the result is 12.5,
            // and a fraction of 1.5 extrapolates to 25.
            return fraction * stop + (1 - fraction) * start
        }

        @JvmStatic
        fun lerpInt(start: Int, stop: Int, fraction: Float): Int {
            // roundToInt rounds halves up. Start 10, stop 0 and fraction 0.25 give -2.5, which
            // rounds to -2 for a result of 8, while start 2, stop 12 and fraction 0.33 give 3.3,
            // which rounds to 3 for a result of 5.
            return ((stop - start).toDouble() * fraction).roundToInt() + start
        }

        @JvmStatic
        fun NavDestination.hasDestination(destId: Int): Boolean {
            // hierarchy walks from this destination up through its parent graphs, so a match on
            // any enclosing graph id also counts.
            return hierarchy.any { it.id == destId }
        }

        @JvmStatic
        fun NavDestination.hasAnyDestination(destinationIds: Set<Int>): Boolean {
            // An empty set always yields false.
            return hierarchy.any { destinationIds.contains(it.id) }
        }

        @JvmStatic
        fun setupToolbarWithNavController(
            toolbar: Toolbar,
            navController: NavController,
            configuration: AppBarConfiguration
        ) {
            // The listener keeps the toolbar in step with each destination change, and the click
            // listener handles the navigation icon with the same configuration.
            navController.addOnDestinationChangedListener(ToolbarDestinationListener(toolbar, configuration))
            toolbar.setNavigationOnClickListener(
                ActionClickListener(0, navController, configuration)
            )
        }

        @JvmStatic
        @Composable
        fun resourceString(id: Int): String {
            // Read so that configuration changes are tracked.
            LocalConfiguration.current
            return LocalContext.current.resources.getString(id)
        }

        @JvmStatic
        fun invokeWithOffset(
            event: PointerEvent,
            offset: Offset,
            block: (motionEvent: MotionEvent) -> Unit,
            cancel: Boolean
        ) {
            val motionEvent = event.internalPointerEvent?.pointerInputEvent?.motionEvent
            // Throws IllegalArgumentException when the event has no underlying MotionEvent.
            requireNotNull(motionEvent) { "The PointerEvent receiver cannot have a null MotionEvent." }

            // Save the action state before invocation.
            val action = motionEvent.action
            // 3 is MotionEvent.ACTION_CANCEL, so when cancel is true the block sees a cancel in
            // place of the real action.
            if (cancel) motionEvent.action = 3

            // Shift the event into local coordinates before invocation.
            motionEvent.offsetLocation(-offset.x, -offset.y)
            block.invoke(motionEvent)
            // Reset the offset state to what it was before invocation.
            motionEvent.offsetLocation(offset.x, offset.y)

            // Reset the action state to what it was before invocation.
            motionEvent.action = action
        }

        @JvmStatic
        fun AdapterSource.toAdapter(): Adapter {
            // Wraps the receiver in a new Adapter on each call.
            return Adapter(this, 0)
        }
    }
}
