/*
 * Lets a Glide load deliver its drawable to a plain callback instead of a view; kind is ignored.
 */
package utils

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Glide target that hands the loaded drawable to a callback.
 */
class DrawableTarget(@Suppress("UNUSED_PARAMETER") kind: Int, private val onLoaded: (Drawable) -> Unit) :
    CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        onLoaded(resource)
    }

    /**
     * The target keeps no reference to the drawable, so there is nothing to release here.
     */
    override fun onLoadCleared(placeholder: Drawable?) {}
}
