/*
 * Holds a coordinator root with a button, an image view, and a frame layout and a text view, so
 * callers reach these views through final fields rather than repeated lookups.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;

public final class ActionImageBinding implements viewbinding.LayoutBinding {
    public final CoordinatorLayout rootLayout;

    public final MaterialButton button;

    public final ImageView imageView;

    public final FrameLayout frameLayout;
    public final TextView textView;


    /**
     * Stores each argument as given, with no lookups or null checks, so a null passed here stays
     * null in its field.
     */
    public ActionImageBinding(CoordinatorLayout rootLayout,
                               MaterialButton button,
                               ImageView imageView,
                               FrameLayout frameLayout,
                               TextView textView
    )
    {
        this.rootLayout = rootLayout;
        this.button = button;
        this.imageView = imageView;
        this.frameLayout = frameLayout;
        this.textView = textView;
    }
}
