package app.ui.binding;

import android.view.View;

import com.garreno.app.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding of an included toolbar block (an app bar holding a toolbar); the edit-profile screen
 * sets its toolbar up, the other screens that hold it read none of its views.
 */
public final class HeaderBinding implements viewbinding.LayoutBinding {
    public final MaterialToolbar toolbar;

    public HeaderBinding(MaterialToolbar toolbar) {
        this.toolbar = toolbar;
    }

    /** Finds the toolbar under the included block; a missing one throws with the name of its ID. */
    public static HeaderBinding bind(View view) {
        MaterialToolbar toolbar = (MaterialToolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    view.getResources().getResourceName(R.id.toolbar)));
        }
        return new HeaderBinding(toolbar);
    }
}
