package com.garreno.app.ui.main.community.post_detail_v2

import androidx.constraintlayout.widget.ConstraintLayout

// PostDetailFragmentV2 sets the video block's ConstraintLayout.LayoutParams under the short names
// of the shrunk constraintlayout build; these name them after the library's public fields.

/** dimensionRatio, e.g. "16:9". */
internal var ConstraintLayout.LayoutParams.G: String?
    get() = dimensionRatio
    set(value) { dimensionRatio = value }

/** leftToLeft. */
internal var ConstraintLayout.LayoutParams.e: Int
    get() = leftToLeft
    set(value) { leftToLeft = value }

/** rightToRight. */
internal var ConstraintLayout.LayoutParams.h: Int
    get() = rightToRight
    set(value) { rightToRight = value }

/** topToTop. */
internal var ConstraintLayout.LayoutParams.i: Int
    get() = topToTop
    set(value) { topToTop = value }

/** bottomToBottom. */
internal var ConstraintLayout.LayoutParams.l: Int
    get() = bottomToBottom
    set(value) { bottomToBottom = value }

/** horizontalBias. */
internal var ConstraintLayout.LayoutParams.E: Float
    get() = horizontalBias
    set(value) { horizontalBias = value }

/** verticalBias. */
internal var ConstraintLayout.LayoutParams.F: Float
    get() = verticalBias
    set(value) { verticalBias = value }

/** constrainedWidth. */
internal var ConstraintLayout.LayoutParams.X: Boolean
    get() = constrainedWidth
    set(value) { constrainedWidth = value }
