/*
 * Builds two lookup tables that turn a line-join or line-cap enum constant into a small case
 * number, indexed by the constant's ordinal, so a switch can branch on that number instead of on
 * the enum.
 */
package lottie.shape;

import com.airbnb.lottie.model.content.ShapeStroke$LineCapType;
import com.airbnb.lottie.model.content.ShapeStroke$LineJoinType;

public abstract class StrokeEnumMaps {
    /**
     * Sized from values().length so every ordinal has a slot; any constant not assigned below
     * keeps 0.
     */
    public static final int[] $SwitchMap$com$airbnb$lottie$model$content$ShapeStroke$LineJoinType = new int[ShapeStroke$LineJoinType.values().length];
    public static final int[] $SwitchMap$com$airbnb$lottie$model$content$ShapeStroke$LineCapType;

    static {
        // Each assignment is guarded on its own. If a constant is missing from the enum at run
        // time, the NoSuchFieldError is swallowed and only that slot stays 0. For example, the
        // join table ends up with BEVEL 1, MITER 2 and ROUND 3.
        try {
            $SwitchMap$com$airbnb$lottie$model$content$ShapeStroke$LineJoinType[ShapeStroke$LineJoinType.BEVEL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$airbnb$lottie$model$content$ShapeStroke$LineJoinType[ShapeStroke$LineJoinType.MITER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$airbnb$lottie$model$content$ShapeStroke$LineJoinType[ShapeStroke$LineJoinType.ROUND.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$airbnb$lottie$model$content$ShapeStroke$LineCapType = new int[ShapeStroke$LineCapType.values().length];
        try {
            $SwitchMap$com$airbnb$lottie$model$content$ShapeStroke$LineCapType[ShapeStroke$LineCapType.BUTT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$airbnb$lottie$model$content$ShapeStroke$LineCapType[ShapeStroke$LineCapType.ROUND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$airbnb$lottie$model$content$ShapeStroke$LineCapType[ShapeStroke$LineCapType.UNKNOWN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
