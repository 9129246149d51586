/*
 * Holds a ConstraintLayout root together with back and close image buttons, a frame and a nested
 * content layout; the caller supplies every view and the constructor only stores them.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.LayoutBinding;

public final class ControlsBinding implements LayoutBinding {
    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final AppCompatImageButton buttonClose;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final AppCompatImageButton buttonBack;

    /**
     * rootView and content share the ConstraintLayout type, and the two buttons share
     * AppCompatImageButton, so swapped arguments compile unnoticed.
     */
    public ControlsBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageButton buttonBack, @NonNull FrameLayout frame,
            @NonNull ConstraintLayout content, @NonNull AppCompatImageButton buttonClose) {
        this.rootView = rootView;
        this.buttonBack = buttonBack;
        this.frame = frame;
        this.content = content;
        this.buttonClose = buttonClose;
    }
}
