package app.ui.binding;

import android.widget.TextView;

import viewbinding.LayoutBinding;

/**
 * Unlike most bindings here this one keeps variant and has no root view or null annotations.
 */
public final class TextPairBinding implements LayoutBinding {
    // Which layout this binding was built from
    public final int variant;
    public final TextView title;
    public final TextView subtitle;
    /** The same two views as a tag chip's holder reads them: the chip (first) and its text (second). */
    public final TextView first;
    public final TextView second;

    public TextPairBinding(TextView title, TextView subtitle, int variant) {
        this.variant = variant;
        this.title = title;
        this.subtitle = subtitle;
        this.first = title;
        this.second = subtitle;
    }
}
