/*
 * Holds a constraint layout root and one text view, both set once by the constructor.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemTextBinding implements viewbinding.LayoutBinding {
    public final ConstraintLayout rootLayout;

    public final TextView textView;

    public ItemTextBinding(ConstraintLayout rootLayout,
                            TextView textView) {
        this.rootLayout = rootLayout;
        this.textView = textView;
    }
}
