/*
 * Binds an app bar layout to a binding that keeps only its toolbar. Both static methods look for a
 * collapsing toolbar layout among the root's children, then for the toolbar, and both run the same
 * steps. On success they return a binding. Otherwise they throw NullPointerException naming the
 * first child that is missing.
 */
package app.ui.binding;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class AppBarBinding implements viewbinding.LayoutBinding {
    public final MaterialToolbar toolbar;

    public AppBarBinding(
            MaterialToolbar toolbar
    ) {
        this.toolbar = toolbar;
    }

    /**
     * The root must be an AppBarLayout, or the cast throws ClassCastException before any lookup
     * runs.
     */
    public static AppBarBinding bindAppBar(View view) {
        AppBarLayout firstView = (AppBarLayout) view;
        // Holds the ID of the child looked up last, reported if it is missing
        int missingId = 2131362109;
        CollapsingToolbarLayout secondView = (CollapsingToolbarLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362109);

        // The toolbar is looked up only once the collapsing layout exists, and missingId is
        // advanced first. For example, if the collapsing layout is found but the toolbar is not,
        // missingId already holds the toolbar's ID and the message names it.
        if (secondView != null) {
            missingId = 2131363098;
            MaterialToolbar toolbar = (MaterialToolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131363098);

            if (toolbar != null) {
                return new AppBarBinding(toolbar);
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(
                view.getResources().getResourceName(missingId)
        ));
    }

    public static AppBarBinding bindCollapsingAppBar(View view) {
        AppBarLayout firstView = (AppBarLayout) view;
        int missingId = 2131362109;
        CollapsingToolbarLayout secondView = (CollapsingToolbarLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362109);

        if (secondView != null) {
            missingId = 2131363098;
            MaterialToolbar toolbar = (MaterialToolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131363098);

            if (toolbar != null) {
                return new AppBarBinding(toolbar);
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(
                view.getResources().getResourceName(missingId)
        ));
    }
}
