/*
 * Holds a form screen on a coordinator root: an app bar binding, two edit text and TextInputLayout
 * pairs, a frame layout and an action button.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DetailFormBinding implements viewbinding.LayoutBinding {
    public final CoordinatorLayout rootLayout;

    /**
     * An AppBarBinding exposes only the toolbar. Either of its bind methods throws when the
     * toolbar or its collapsing parent is absent.
     */
    public final AppBarBinding appBarBinding;

    public final TextInputEditText firstEdit;
    public final TextInputLayout firstLayout;

    public final TextInputEditText secondEdit;
    public final TextInputLayout secondLayout;

    public final FrameLayout frameLayout;
    public final MaterialButton actionButton;

    /**
     * Takes every view ready-made and stores it as given.
     */
    public DetailFormBinding(
            CoordinatorLayout rootLayout,
            AppBarBinding appBarBinding,
            TextInputEditText firstEdit,
            TextInputLayout firstLayout,
            TextInputEditText secondEdit,
            TextInputLayout secondLayout,
            FrameLayout frameLayout,
            MaterialButton actionButton
    )
    {
        this.rootLayout = rootLayout;
        this.appBarBinding = appBarBinding;
        this.firstEdit = firstEdit;
        this.firstLayout = firstLayout;
        this.secondEdit = secondEdit;
        this.secondLayout = secondLayout;
        this.frameLayout = frameLayout;
        this.actionButton = actionButton;
    }
}
