/*
 * Wraps one MaterialButton for callers; the constructor keeps only that button in a field, so the
 * binding exposes nothing else.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import viewbinding.LayoutBinding;

public final class ButtonBinding implements LayoutBinding {
    public final MaterialButton button;

    // root and variant are taken but not stored
    public ButtonBinding(ConstraintLayout root, MaterialButton button, int variant) {
        this.button = button;
    }
}
