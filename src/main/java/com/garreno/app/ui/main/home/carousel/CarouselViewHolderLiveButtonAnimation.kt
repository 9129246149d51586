/*
 * Does the same loading as the card variant, but takes its context from a CarouselViewHolder's
 * root view on each call.
 */
package com.garreno.app.ui.main.home.carousel

import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.garreno.app.R

internal class CarouselViewHolderLiveButtonAnimation(private val holder: CarouselViewHolder) : () -> Animation {
    override fun invoke(): Animation {
        return AnimationUtils.loadAnimation(holder.binding.root.context, R.anim.live_me)
    }
}
