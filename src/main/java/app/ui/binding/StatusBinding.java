/*
 * Holds the views of a status panel under a ConstraintLayout root: an icon, a title, a message
 * text, a progress bar and an action button, all supplied by the caller.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import viewbinding.LayoutBinding;

public final class StatusBinding implements LayoutBinding {
    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView message;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    /**
     * title and message are both TextViews, so mixing up those two arguments compiles; the
     * constructor stores every argument as given.
     */
    public StatusBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
            @NonNull MaterialButton actionButton, @NonNull TextView message,
            @NonNull ProgressBar progress, @NonNull TextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.actionButton = actionButton;
        this.message = message;
        this.progress = progress;
        this.title = title;
    }
}
