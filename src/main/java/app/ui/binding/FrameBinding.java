package app.ui.binding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import viewbinding.LayoutBinding;

/**
 * Wraps a single FrameLayout with no separate root field.
 */
public final class FrameBinding implements LayoutBinding {
    @NonNull
    public final FrameLayout frame;

    public FrameBinding(@NonNull FrameLayout frame) {
        this.frame = frame;
    }
}
