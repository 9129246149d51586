/*
 * Holds the fixed settings of a stroke shape: width, opacity, dash list and offset, miter limit,
 * cap and join types, a stroke-width float, a name and a hidden flag. When a layer asks for its
 * content, it turns these into a ShapeStrokeContent.
 */
package lottie.shape;

import animatable.AnimatableFloat;
import animatable.AnimatableValue;

import animation.KeyframeAnimation;

import app.lottie.BaseLayer;

import com.airbnb.lottie.model.content.ShapeStroke$LineCapType;
import com.airbnb.lottie.model.content.ShapeStroke$LineJoinType;

import content.Content;
import content.ShapeStrokeContent;

import java.util.ArrayList;
import java.util.List;

public final class ShapeStroke implements ShapeContent {
    public final float strokeWidth;
    public final AnimatableFloat width;
    public final AnimatableValue opacity;
    public final List dashPattern;
    public final AnimatableValue dashOffset;
    public final AnimatableFloat miterLimit;
    public final ShapeStroke$LineCapType capType;
    public final ShapeStroke$LineJoinType joinType;
    public final String name;
    public final boolean hidden;

    /**
     * Parameter names do not match the fields. The ArrayList reference is stored as dashPattern,
     * the float after joinType becomes strokeWidth, and the final boolean becomes hidden.
     */
    public ShapeStroke(String name, AnimatableFloat width, ArrayList lottieDashPatternValues, AnimatableValue dashPatternOffset, AnimatableValue opacity, AnimatableFloat miterLimit, ShapeStroke$LineCapType capType, ShapeStroke$LineJoinType joinType, float lottieDashPatternValues1, boolean dashPatternOffset1) {
        this.name = name;
        this.width = width;
        this.dashPattern = lottieDashPatternValues;
        this.dashOffset = dashPatternOffset;
        this.opacity = opacity;
        this.miterLimit = miterLimit;
        this.capType = capType;
        this.joinType = joinType;
        this.strokeWidth = lottieDashPatternValues1;
        this.hidden = dashPatternOffset1;
    }

    @Override
    public final Content createContent(com.airbnb.lottie.b_2 lottieDrawable2, BaseLayer baseLayer, KeyframeAnimation baseKeyframeAnimation) {
        return new ShapeStrokeContent(lottieDrawable2, baseKeyframeAnimation, this);
    }
}
