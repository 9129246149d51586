/*
 * Layout that builds a set of ripple views in its constructor. Each ripple is a RippleView sized
 * from styled attributes and pinned to the bottom center. Each one grows from scale 1 to a scale
 * factor while fading out, repeating forever. All ripples share one Paint and one AnimatorSet,
 * with start delays spread evenly across one duration. The constructor only builds the set and
 * does not start it.
 */
package com.garreno.app.utils.views;

import androidx.core.content.ContextCompat;

import app.styleable.Styleables;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import app.views.RippleView;

import kotlin.jvm.internal.Intrinsics;

public final class RippleBackground extends RelativeLayout {
    public AnimatorSet animatorSet;
    public boolean animating;
    public Paint paint;
    public float rippleMaxRadius;
    /**
     * Ripple views in creation order, which is also the order of their start delays.
     */
    public final ArrayList rippleViews = new ArrayList();

    public RippleBackground(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        // In the layout editor nothing is built, so paint and animatorSet stay null and the ripple
        // list stays empty.
        if (!isInEditMode()) {
            if (attributeSet == null) {
                throw new IllegalArgumentException("Attributes should be provided to this view,".toString());
            }
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, Styleables.rippleBackground);
            Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "obtainStyledAttributes(...)");
            // Attribute indices follow Styleables.rippleBackground; each read falls back to the
            // default given, for example 3500 for the duration and 4 ripples.
            int color = obtainStyledAttributes.getColor(0, ContextCompat.getColor(context, 2131100531));
            this.rippleMaxRadius = obtainStyledAttributes.getDimension(5, getResources().getDimension(2131166188));
            float dimension = obtainStyledAttributes.getDimension(2, getResources().getDimension(2131166187));
            int duration = obtainStyledAttributes.getInt(1, 3500);
            int rippleCount = obtainStyledAttributes.getInt(3, 4);
            float scale = obtainStyledAttributes.getFloat(4, 2.2f);
            int rippleType = obtainStyledAttributes.getInt(6, 0);
            // Recycled once all values are read; the TypedArray must not be used after this.
            obtainStyledAttributes.recycle();
            // Integer division spreads the starts over one duration: 3500 / 4 = 875, so ripples
            // start at 0, 875, 1750 and 2625 ms; a ripple count of 0 throws ArithmeticException
            // here.
            int delayStep = duration / rippleCount;
            this.paint = new Paint();
            this.paint.setAntiAlias(true);
            // Type 0 draws filled ripples and drops rippleMaxRadius from the size; any other type
            // draws outlines.
            if (rippleType == 0) {
                this.rippleMaxRadius = 0.0f;
                Paint paint3 = this.paint;
                if (paint3 != null) {
                    paint3.setStyle(Paint.Style.FILL);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("paint");
                    throw null;
                }
            } else {
                Paint paint4 = this.paint;
                if (paint4 != null) {
                    paint4.setStyle(Paint.Style.STROKE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("paint");
                    throw null;
                }
            }
            Paint paint5 = this.paint;
            if (paint5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("paint");
                throw null;
            }
            paint5.setColor(color);
            // Every ripple view is a square twice the sum of dimension and rippleMaxRadius,
            // truncated to an int; for example, 64 and 0 give 128.
            int size = (int) ((dimension + this.rippleMaxRadius) * 2);
            LayoutParams layoutParams = new LayoutParams(size, size);
            // Rules 12 and 14 are RelativeLayout.ALIGN_PARENT_BOTTOM and CENTER_HORIZONTAL, so
            // ripples sit at the bottom center; all ripple views share these params.
            layoutParams.addRule(12);
            layoutParams.addRule(14);
            this.animatorSet = new AnimatorSet();
            this.animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            ArrayList arrayList = new ArrayList();
            for (int index = 0; index < rippleCount; index++) {
                RippleView rippleView = new RippleView(this, getContext());
                addView(rippleView, layoutParams);
                rippleViews.add(rippleView);
                // The property names resolve to setScaleX, setScaleY and setAlpha on the view; a
                // repeat count of -1 repeats forever, and mode 1 restarts each cycle from the
                // start value.
                ObjectAnimator ofFloat = ObjectAnimator.ofFloat(rippleView, "ScaleX", 1.0f, scale);
                ofFloat.setRepeatCount(-1);
                ofFloat.setRepeatMode(1);
                long delay = ((long) index) * ((long) delayStep);
                // All three animators of one ripple share this delay, so its scale and fade stay
                // in step.
                ofFloat.setStartDelay(delay);
                ofFloat.setDuration((long) duration);
                arrayList.add(ofFloat);
                ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(rippleView, "ScaleY", 1.0f, scale);
                ofFloat2.setRepeatCount(-1);
                ofFloat2.setRepeatMode(1);
                ofFloat2.setStartDelay(delay);
                ofFloat2.setDuration((long) duration);
                arrayList.add(ofFloat2);
                ObjectAnimator ofFloat3 = ObjectAnimator.ofFloat(rippleView, "Alpha", 1.0f, 0.0f);
                ofFloat3.setRepeatCount(-1);
                ofFloat3.setRepeatMode(1);
                ofFloat3.setStartDelay(delay);
                ofFloat3.setDuration((long) duration);
                arrayList.add(ofFloat3);
            }
            AnimatorSet animatorSet2 = this.animatorSet;
            if (animatorSet2 != null) {
                // playTogether starts every animator when the set starts, and each then waits its
                // own delay; the set's interpolator applies to all of them.
                animatorSet2.playTogether(arrayList);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("animatorSet");
                throw null;
            }
        }
    }
}
