/*
 * Describes a trim-path shape with animatable start, end and offset values, a trim type and a
 * hidden flag, and creates a TrimPathContent from it when asked for content.
 */
package lottie.shape;

import content.Content;
import content.TrimPathContent;

import animatable.AnimatableFloat;

import animation.KeyframeAnimation;

import app.lottie.BaseLayer;

import com.airbnb.lottie.model.content.ShapeTrimPath$Type;

public final class ShapeTrim implements ShapeContent {
    public final ShapeTrimPath$Type type;
    public final AnimatableFloat start;
    public final AnimatableFloat end;
    public final AnimatableFloat offset;
    public final boolean hidden;

    /**
     * The name argument is accepted but not stored, so toString can print only start, end and
     * offset.
     */
    public ShapeTrim(String name, ShapeTrimPath$Type type, AnimatableFloat start, AnimatableFloat end, AnimatableFloat offset, boolean hidden) {
        this.type = type;
        this.start = start;
        this.end = end;
        this.offset = offset;
        this.hidden = hidden;
    }

    @Override
    public final Content createContent(com.airbnb.lottie.b_2 lottieDrawable2, BaseLayer baseLayer, KeyframeAnimation baseKeyframeAnimation) {
        return new TrimPathContent(baseKeyframeAnimation, this);
    }

    public final String toString() {
        return "Trim Path: {start: " + this.start + ", end: " + this.end + ", offset: " + this.offset + "}";
    }
}
