/*
 * Holds a label, a value and a few surrounding views for several layouts, each layout marked by
 * its own number. Three constructors fix variant at 1, 2 or 3 and accept that layout's own view
 * types, while a fourth takes the variant from the caller. The shared fields are declared as View
 * or ViewGroup so every shape fits, so callers must check variant before casting.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import viewbinding.LayoutBinding;

public final class SummaryBinding implements LayoutBinding {
    // Which layout this binding was built from
    public final int variant;

    @NonNull
    public final ViewGroup root;

    @NonNull
    public final View afterSeparator;

    @NonNull
    public final TextView label;

    @NonNull
    public final TextView value;

    @NonNull
    public final View separator;

    @NonNull
    public final View caption;

    @NonNull
    public final View extra;

    /**
     * General form: caption and extra must be TextViews here, and variant is taken as given,
     * unlike in the other three constructors.
     */
    public SummaryBinding(@NonNull ViewGroup root, @NonNull View afterSeparator,
            @NonNull TextView label, @NonNull TextView value, @NonNull View separator,
            @NonNull TextView caption, @NonNull TextView extra, int variant) {
        this.variant = variant;
        this.root = root;
        this.afterSeparator = afterSeparator;
        this.label = label;
        this.value = value;
        this.separator = separator;
        this.caption = caption;
        this.extra = extra;
    }

    /**
     * Variant 3: root and afterSeparator are both MaterialCardViews, and extra is an ImageView.
     */
    public SummaryBinding(@NonNull MaterialCardView root, @NonNull MaterialCardView afterSeparator,
            @NonNull ImageView extra, @NonNull TextView label, @NonNull TextView value,
            @NonNull TextView caption, @NonNull View separator) {
        this.variant = 3;
        this.root = root;
        this.afterSeparator = afterSeparator;
        this.extra = extra;
        this.label = label;
        this.value = value;
        this.caption = caption;
        this.separator = separator;
    }

    /**
     * Variant 2: caption is a MaterialCardView and extra a ConstraintLayout, so casting caption to
     * TextView is valid only for bindings with another variant.
     */
    public SummaryBinding(@NonNull ConstraintLayout root, @NonNull TextView label,
            @NonNull ImageView afterSeparator, @NonNull MaterialCardView caption,
            @NonNull ConstraintLayout extra, @NonNull TextView value, @NonNull ImageView separator) {
        this.variant = 2;
        this.root = root;
        this.label = label;
        this.afterSeparator = afterSeparator;
        this.caption = caption;
        this.extra = extra;
        this.value = value;
        this.separator = separator;
    }

    /**
     * Variant 1: afterSeparator is a ProgressBar and separator a LinearLayout; a caller that sees
     * variant 1 can cast afterSeparator to ProgressBar.
     */
    public SummaryBinding(@NonNull ConstraintLayout root, @NonNull TextView label,
            @NonNull ProgressBar afterSeparator, @NonNull ConstraintLayout extra,
            @NonNull TextView value, @NonNull TextView caption, @NonNull LinearLayout separator) {
        this.variant = 1;
        this.root = root;
        this.label = label;
        this.afterSeparator = afterSeparator;
        this.extra = extra;
        this.value = value;
        this.caption = caption;
        this.separator = separator;
    }
}
