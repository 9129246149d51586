/*
 * Creates a bare FrameLayout in code, with no layout resource, and wraps it so it can be returned
 * where a ViewBinding is expected.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import viewbinding.LayoutBinding;

public final class FrameBinding implements LayoutBinding, ViewBinding {
    @NonNull
    public final FrameLayout frame;

    public FrameBinding(@NonNull FrameLayout frame) {
        this.frame = frame;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return frame;
    }

    /** An empty full-size frame (GetLessonFragment shows nothing while it routes the lesson). */
    public static FrameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is used only for its Context; nothing is inflated.
        FrameLayout frame = new FrameLayout(inflater.getContext());
        // MATCH_PARENT on both axes is set before any addView, so the frame stretches to its
        // parent; parent must be non-null when attachToParent is true.
        frame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (attachToParent) {
            parent.addView(frame);
        }
        return new FrameBinding(frame);
    }
}
