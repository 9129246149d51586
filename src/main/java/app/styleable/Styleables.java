package app.styleable;

import com.garreno.app.R;

/**
 * Attribute arrays of the app's custom views, read with obtainStyledAttributes; the index of an
 * attribute is its place in the declare-styleable (res/values/attrs_views.xml).
 */
public final class Styleables {
    private Styleables() {
    }

    /** rb_color, rb_duration, rb_radius, rb_rippleAmount, rb_scale, rb_strokeWidth, rb_type. */
    public static final int[] rippleBackground = R.styleable.RippleBackground;

    /** ci_background (index 0): the comment field's background color. */
    public static final int[] CommentInput = R.styleable.CommentInput;
}
