package home

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.garreno.app.ui.main.home.HomeFragment

/**
 * Builds the header background view for a loaded (blurred) image: full size, centre-cropped,
 * transparent until the transition fades it in.
 */
class BackgroundViewFactory(
    private val drawable: Drawable,
    @Suppress("UNUSED_PARAMETER") fragment: HomeFragment,
    private val context: Context
) : () -> ImageView {
    override fun invoke(): ImageView = ImageView(context).apply {
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        scaleType = ImageView.ScaleType.CENTER_CROP
        alpha = 0f
        setImageDrawable(drawable)
    }
}
