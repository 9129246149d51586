/*
 * Holds a form screen on a coordinator root: a title, two text fields, a checkbox, a submit
 * button, several layouts and two nested bindings, a HeaderBinding and an ItemRowBinding.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class CommentFormBinding implements viewbinding.LayoutBinding {
    public final CoordinatorLayout rootLayout;

    public final TextView titleText;

    public final HeaderBinding toolbarBinding;

    /**
     * inputEdit and secondInput are two separate fields, and only one TextInputLayout,
     * inputLayout, is kept. Nothing here ties inputLayout to either field.
     */
    public final TextInputEditText inputEdit;
    public final AppCompatCheckBox checkBox;
    public final LinearLayout actionLayout;

    public final TextView hintText;

    /**
     * An ItemRowBinding whose viewType decides which of its typed getters can be called without a
     * ClassCastException.
     */
    public final ItemRowBinding headerBinding;

    public final LinearLayout contentLayout;
    public final ConstraintLayout bodyLayout;

    public final ImageView iconImage;

    public final MaterialButton submitButton;

    public final TextInputEditText secondInput;
    public final TextInputLayout inputLayout;

    /**
     * Stores all fourteen arguments as given, without lookups or null checks. The nested bindings
     * arrive as arguments, so they are built before this one.
     */
    public CommentFormBinding(
            CoordinatorLayout rootLayout,
            TextView titleText,
            HeaderBinding toolbarBinding,
            TextInputEditText inputEdit,
            AppCompatCheckBox checkBox,
            LinearLayout actionLayout,
            TextView hintText,
            ItemRowBinding headerBinding,
            LinearLayout contentLayout,
            ConstraintLayout bodyLayout,
            ImageView iconImage,
            MaterialButton submitButton,
            TextInputEditText secondInput,
            TextInputLayout inputLayout
    )
    {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.toolbarBinding = toolbarBinding;
        this.inputEdit = inputEdit;
        this.checkBox = checkBox;
        this.actionLayout = actionLayout;
        this.hintText = hintText;
        this.headerBinding = headerBinding;
        this.contentLayout = contentLayout;
        this.bodyLayout = bodyLayout;
        this.iconImage = iconImage;
        this.submitButton = submitButton;
        this.secondInput = secondInput;
        this.inputLayout = inputLayout;
    }
}
