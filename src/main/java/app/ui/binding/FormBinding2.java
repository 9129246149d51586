package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import viewbinding.LayoutBinding;

/**
 * Holds thirteen views for a form screen, two of them nested bindings; no inflate or bind method,
 * so a caller must find and pass every view.
 */
public final class FormBinding2 implements LayoutBinding {
    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final MaterialButton submitButton;

    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final ItemRowBinding footer;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextInputEditText input;

    @NonNull
    public final LinearLayout actions;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView title;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final HeaderBinding header;

    /**
     * Parameter order differs from field declaration order; callers must match this signature, not
     * the field list.
     */
    public FormBinding2(@NonNull CoordinatorLayout rootView, @NonNull HeaderBinding header,
            @NonNull MaterialCardView card, @NonNull TextView title,
            @NonNull LinearLayout container, @NonNull ComposeView composeView,
            @NonNull LinearLayout actions, @NonNull ItemRowBinding footer,
            @NonNull TextInputEditText input, @NonNull TextInputLayout inputLayout,
            @NonNull ProgressBar progress, @NonNull MaterialButton submitButton,
            @NonNull ImageView icon) {
        this.rootView = rootView;
        this.header = header;
        this.card = card;
        this.title = title;
        this.container = container;
        this.composeView = composeView;
        this.actions = actions;
        this.footer = footer;
        this.input = input;
        this.inputLayout = inputLayout;
        this.progress = progress;
        this.submitButton = submitButton;
        this.icon = icon;
    }
}
