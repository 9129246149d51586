/*
 * Holds a form's views: a ConstraintLayout root, header and footer as nested bindings, and a text
 * input with its layout, all passed in by the caller.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import viewbinding.LayoutBinding;

public final class LoginFormBinding implements LayoutBinding {
    @NonNull
    public final ItemRowBinding footer;

    @NonNull
    public final TextInputEditText input;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final HeaderBinding header;

    @NonNull
    public final TextInputLayout inputLayout;

    /**
     * input and inputLayout are separate fields because error hints are set on the
     * TextInputLayout, while the typed text is read from the TextInputEditText.
     */
    public LoginFormBinding(@NonNull ConstraintLayout rootView, @NonNull HeaderBinding header,
            @NonNull ItemRowBinding footer, @NonNull TextInputEditText input,
            @NonNull TextInputLayout inputLayout) {
        this.rootView = rootView;
        this.header = header;
        this.footer = footer;
        this.input = input;
        this.inputLayout = inputLayout;
    }
}
