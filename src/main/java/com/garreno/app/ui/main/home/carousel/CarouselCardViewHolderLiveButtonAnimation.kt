/*
 * Loads the live_me animation resource with the context of the card holder's root view, giving a
 * new Animation on every call.
 */
package com.garreno.app.ui.main.home.carousel

import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.garreno.app.R

internal class CarouselCardViewHolderLiveButtonAnimation(private val holder: CarouselCardViewHolder) : () -> Animation {
    override fun invoke(): Animation {
        return AnimationUtils.loadAnimation(holder.binding.root.context, R.anim.live_me)
    }
}
