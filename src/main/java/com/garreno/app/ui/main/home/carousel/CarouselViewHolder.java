/*
 * Same holder shape as the card holder, but the root is a CoordinatorLayout and the live button is
 * an AppCompatButton. Its live-button animation is created lazily, once per holder.
 * clearAnimations cancels whatever is attached to the button and the holder's own cached
 * animation.
 */
package com.garreno.app.ui.main.home.carousel;

import android.view.animation.Animation;

import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.HomeHighlightBinding;
import com.garreno.app.ui.main.home.carousel.CarouselAdapter;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class CarouselViewHolder extends RecyclerView.ViewHolder {
    
    public final HomeHighlightBinding binding;
    public final Lazy liveButtonAnimation$delegate;
    public final CarouselAdapter adapter;
    
    public CarouselViewHolder(CarouselAdapter adapter, HomeHighlightBinding binding) {
        super((CoordinatorLayout) binding.rootView);
        this.adapter = adapter;
        this.binding = binding;
        // The delegate builds the animation the first time getLiveButtonAnimation runs and returns
        // the same instance afterwards.
        liveButtonAnimation$delegate = LazyKt.lazy(new CarouselViewHolderLiveButtonAnimation(this));
    }
    
    public final Animation getLiveButtonAnimation() {
        return (Animation) liveButtonAnimation$delegate.getValue();
    }
    
    public static void clearAnimations(CarouselViewHolder holder) {
        HomeHighlightBinding binding = holder.binding;
        // May be null when no animation is attached, so it is cancelled only if present.
        Animation animation = ((AppCompatButton) binding.liveButton).getAnimation();
        if (animation != null) {
            animation.cancel();
        }
        ((AppCompatButton) binding.liveButton).clearAnimation();
        // This forces the lazy animation into existence if it was not built yet, then stops it.
        holder.getLiveButtonAnimation().cancel();
    }
}
