/*
 * Holds one carousel card's binding and its adapter, with a ConstraintLayout as the root view. The
 * live-button animation is built lazily on the first getLiveButtonAnimation call and reused after
 * that. clearAnimations stops both the animation attached to the live button and the lazily built
 * one.
 */
package com.garreno.app.ui.main.home.carousel;

import android.view.animation.Animation;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.HomeHighlightBinding;
import com.garreno.app.ui.main.home.carousel.CarouselAdapter;

import com.google.android.material.button.MaterialButton;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class CarouselCardViewHolder extends RecyclerView.ViewHolder {
    
    public final HomeHighlightBinding binding;
    public final Lazy liveButtonAnimation$delegate;
    public final CarouselAdapter adapter;
    
    public CarouselCardViewHolder(CarouselAdapter adapter, HomeHighlightBinding binding) {
        super((ConstraintLayout) binding.rootView);
        this.adapter = adapter;
        this.binding = binding;
        // LazyKt.lazy creates the animation on first access only, so a holder that never shows the
        // live button never builds it.
        liveButtonAnimation$delegate = LazyKt.lazy(new CarouselCardViewHolderLiveButtonAnimation(this));
    }
    
    public final Animation getLiveButtonAnimation() {
        return (Animation) liveButtonAnimation$delegate.getValue();
    }
    
    public static void clearAnimations(CarouselCardViewHolder holder) {
        HomeHighlightBinding binding = holder.binding;
        // Null when nothing is attached to the button, which the check below handles.
        Animation animation = ((MaterialButton) binding.liveButton).getAnimation();
        if (animation != null) {
            animation.cancel();
        }
        ((MaterialButton) binding.liveButton).clearAnimation();
        // If the lazy animation was never built, this call creates it and then cancels it at once.
        holder.getLiveButtonAnimation().cancel();
    }
}
