/*
 * Holds a single-input form on a coordinator root: a header binding, a text field with its layout,
 * a LinearLayoutCompat, a frame, an error text and a submit button. Each is a final field set
 * once.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FormBinding implements viewbinding.LayoutBinding {
    public final CoordinatorLayout rootLayout;

    public final HeaderBinding toolbarBinding;

    public final TextInputEditText inputEdit;
    public final TextInputLayout inputLayout;

    public final LinearLayoutCompat formLayout;
    public final FrameLayout frameLayout;
    public final TextView errorText;
    public final MaterialButton submitButton;

    /**
     * Stores the eight arguments in field order, with no lookups or null checks, so the header
     * binding is built before this one.
     */
    public FormBinding(
            CoordinatorLayout rootLayout,
            HeaderBinding toolbarBinding,
            TextInputEditText inputEdit,
            TextInputLayout inputLayout,
            LinearLayoutCompat formLayout,
            FrameLayout frameLayout,
            TextView errorText,
            MaterialButton submitButton
    )
    {
        this.rootLayout = rootLayout;
        this.toolbarBinding = toolbarBinding;
        this.inputEdit = inputEdit;
        this.inputLayout = inputLayout;
        this.formLayout = formLayout;
        this.frameLayout = frameLayout;
        this.errorText = errorText;
        this.submitButton = submitButton;
    }
}
