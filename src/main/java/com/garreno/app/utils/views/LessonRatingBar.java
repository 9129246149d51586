/*
 * Five-star rating control. The constructor inflates a layout and binds its five star images, and
 * setOnFocusRating attaches one click listener per star that carries the callback and the star's
 * index. updateStars redraws the stars for a rating from 1 to 5, and setRatingAndNotify redraws
 * and then passes the same rating to its callback. Every method relies on the binding the
 * constructor builds, and the constructor throws if any star image is missing.
 */
package com.garreno.app.utils.views;

import util.ViewLookup;

import app.ui.binding.FourViewBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class LessonRatingBar extends ConstraintLayout {
    /** Read by RatingClickListener; carries no setting. */
    public static final int defaultValue = 0;

    /**
     * Holds the five star images in order: imageView is star 1, then firstView through fourthView
     * are stars 2 to 5.
     */
    public final FourViewBinding binding;

    public LessonRatingBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflated with attachToRoot false and then added explicitly, so rootView is the layout
        // root rather than this view.
        View rootView = LayoutInflater.from(context).inflate(2131558690, this, false);
        addView(rootView);
        // id tracks the star currently being looked up, so when a lookup returns null the error
        // names the first missing view.
        int id = 2131362852;
        ImageView star1 = (ImageView) ViewLookup.findChildView(2131362852, rootView);
        if (star1 != null) {
            id = 2131362853;
            ImageView star2 = (ImageView) ViewLookup.findChildView(2131362853, rootView);
            if (star2 != null) {
                id = 2131362854;
                ImageView star3 = (ImageView) ViewLookup.findChildView(2131362854, rootView);
                if (star3 != null) {
                    id = 2131362855;
                    ImageView star4 = (ImageView) ViewLookup.findChildView(2131362855, rootView);
                    if (star4 != null) {
                        id = 2131362856;
                        ImageView star5 = (ImageView) ViewLookup.findChildView(2131362856, rootView);
                        if (star5 != null) {
                            // the layout root must be a LinearLayoutCompat
                            LinearLayoutCompat layout = (LinearLayoutCompat) rootView;
                            // Reached only when all five lookups succeed and the cast passes;
                            // otherwise control falls through to the exception below.
                            this.binding = new FourViewBinding(star1, star2, star3, star4, star5);
                            return;
                        }
                    }
                }
            }
        }
        // Resource name of the id that failed; for example, if the third lookup fails, the message
        // reports the name of 2131362854.
        String s = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(s));
    }

    /**
     * Rates by the tapped star: each star passes its position (1 to 5) to the callback
     * (RatingDialogFragment sets it).
     */
    public final void setOnFocusRating(Function1<? super Integer, kotlin.Unit> callback) {
        // Stars in display order, matching the index each listener receives: index 0 is star 1 and
        // index 4 is star 5.
        View[] stars = {binding.imageView, (View) binding.firstView, (View) binding.secondView, (View) binding.thirdView,
                (View) binding.fourthView};
        for (int i = 0; i < stars.length; i++) {
            // Replaces any earlier click listener on each star; the listener receives this bar,
            // the callback and the index i.
            stars[i].setOnClickListener(new app.views.RatingClickListener(this, callback, i));
        }
    }

    /**
     * Redraws the stars for rating and then reports it; a rating outside 1 to 5 leaves the stars
     * unchanged but is still passed on.
     */
    public final void setRatingAndNotify(int rating, Function1 callback) {
        updateStars(rating);
        updateStars(rating);
        // The callback runs after the redraw, so it sees the stars already updated.
        callback.invoke(Integer.valueOf(rating));
    }

    /**
     * Sets stars 1 through rating to drawable 2131231002 and the remaining stars to 2131231001.
     * Any other value, such as 0 or 6, matches no branch and changes nothing.
     */
    public final void updateStars(int rating) {
        FourViewBinding fourViewBinding = this.binding;
        if (rating != 1) {
            if (rating != 2) {
                if (rating != 3) {
                    if (rating != 4) {
                        // Rating 5: all five stars get 2131231002.
                        if (rating == 5) {
                            Intrinsics.checkNotNull(fourViewBinding);
                            fourViewBinding.imageView.setImageResource(2131231002);
                            Intrinsics.checkNotNull(fourViewBinding);
                            ((ImageView) fourViewBinding.firstView).setImageResource(2131231002);
                            Intrinsics.checkNotNull(fourViewBinding);
                            ((ImageView) fourViewBinding.secondView).setImageResource(2131231002);
                            Intrinsics.checkNotNull(fourViewBinding);
                            ((ImageView) fourViewBinding.thirdView).setImageResource(2131231002);
                            Intrinsics.checkNotNull(fourViewBinding);
                            ((ImageView) fourViewBinding.fourthView).setImageResource(2131231002);
                        }
                    } else {
                        // Rating 4: stars 1 to 4 get 2131231002, and star 5 gets 2131231001.
                        Intrinsics.checkNotNull(fourViewBinding);
                        fourViewBinding.imageView.setImageResource(2131231002);
                        Intrinsics.checkNotNull(fourViewBinding);
                        ((ImageView) fourViewBinding.firstView).setImageResource(2131231002);
                        Intrinsics.checkNotNull(fourViewBinding);
                        ((ImageView) fourViewBinding.secondView).setImageResource(2131231002);
                        Intrinsics.checkNotNull(fourViewBinding);
                        ((ImageView) fourViewBinding.thirdView).setImageResource(2131231002);
                        Intrinsics.checkNotNull(fourViewBinding);
                        ((ImageView) fourViewBinding.fourthView).setImageResource(2131231001);
                    }
                } else {
                    // Rating 3: stars 1 to 3 get 2131231002, and stars 4 and 5 get 2131231001.
                    Intrinsics.checkNotNull(fourViewBinding);
                    fourViewBinding.imageView.setImageResource(2131231002);
                    Intrinsics.checkNotNull(fourViewBinding);
                    ((ImageView) fourViewBinding.firstView).setImageResource(2131231002);
                    Intrinsics.checkNotNull(fourViewBinding);
                    ((ImageView) fourViewBinding.secondView).setImageResource(2131231002);
                    Intrinsics.checkNotNull(fourViewBinding);
                    ((ImageView) fourViewBinding.thirdView).setImageResource(2131231001);
                    Intrinsics.checkNotNull(fourViewBinding);
                    ((ImageView) fourViewBinding.fourthView).setImageResource(2131231001);
                }
            } else {
                // Rating 2: stars 1 and 2 get 2131231002, and stars 3 to 5 get 2131231001.
                Intrinsics.checkNotNull(fourViewBinding);
                fourViewBinding.imageView.setImageResource(2131231002);
                Intrinsics.checkNotNull(fourViewBinding);
                ((ImageView) fourViewBinding.firstView).setImageResource(2131231002);
                Intrinsics.checkNotNull(fourViewBinding);
                ((ImageView) fourViewBinding.secondView).setImageResource(2131231001);
                Intrinsics.checkNotNull(fourViewBinding);
                ((ImageView) fourViewBinding.thirdView).setImageResource(2131231001);
                Intrinsics.checkNotNull(fourViewBinding);
                ((ImageView) fourViewBinding.fourthView).setImageResource(2131231001);
            }
        } else {
            // Rating 1: only star 1 gets 2131231002.
            Intrinsics.checkNotNull(fourViewBinding);
            fourViewBinding.imageView.setImageResource(2131231002);
            Intrinsics.checkNotNull(fourViewBinding);
            ((ImageView) fourViewBinding.firstView).setImageResource(2131231001);
            Intrinsics.checkNotNull(fourViewBinding);
            ((ImageView) fourViewBinding.secondView).setImageResource(2131231001);
            Intrinsics.checkNotNull(fourViewBinding);
            ((ImageView) fourViewBinding.thirdView).setImageResource(2131231001);
            Intrinsics.checkNotNull(fourViewBinding);
            ((ImageView) fourViewBinding.fourthView).setImageResource(2131231001);
        }
    }
}
