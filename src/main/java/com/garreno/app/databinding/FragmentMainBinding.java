/*
 * Binds fragment_main: inflate creates the layout and delegates to bind, which finds four required
 * children and wraps them with the ConstraintLayout root. bind can also be called on a view
 * inflated elsewhere. Lookups run in a fixed order and stop at the first absent view, whose
 * resource name goes into a NullPointerException.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garreno.app.R;
import com.garreno.app.utils.views.CustomBottomNavigation;

/**
 * Binding of fragment_main: the main shell with its nested navigation host and the bottom
 * navigation bar under a divider.
 */
public final class FragmentMainBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout frameLayout;
    public final FragmentContainerView mainNavHost;
    public final View bottomDivider;
    public final CustomBottomNavigation bottomNavigationView;

    /**
     * Public, so a binding can also be built directly, skipping bind's lookups and null checks.
     */
    public FragmentMainBinding(ConstraintLayout rootView, FrameLayout frameLayout, FragmentContainerView mainNavHost,
                               View bottomDivider, CustomBottomNavigation bottomNavigationView) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.mainNavHost = mainNavHost;
        this.bottomDivider = bottomDivider;
        this.bottomNavigationView = bottomNavigationView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so parent only supplies layout params; with attachToParent true,
        // parent must be non-null for the addView below.
        View view = inflater.inflate(R.layout.fragment_main, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentMainBinding bind(View view) {
        // missingId is set before each lookup, so when a nested check fails it still names that
        // view; e.g. a missing bottom_divider leaves it at R.id.bottom_divider.
        int missingId = R.id.frame_layout;
        // ViewBindings.findChildViewById searches the children of view, not view itself, and
        // returns null when nothing matches.
        FrameLayout frameLayout = ViewBindings.findChildViewById(view, missingId);
        if (frameLayout != null) {
            missingId = R.id.main_nav_host;
            FragmentContainerView mainNavHost = ViewBindings.findChildViewById(view, missingId);
            if (mainNavHost != null) {
                missingId = R.id.bottom_divider;
                View bottomDivider = ViewBindings.findChildViewById(view, missingId);
                if (bottomDivider != null) {
                    missingId = R.id.bottom_navigation_view;
                    CustomBottomNavigation bottomNavigationView = ViewBindings.findChildViewById(view, missingId);
                    if (bottomNavigationView != null) {
                        // Casts view to ConstraintLayout, so bind needs the layout's own root
                        // view.
                        return new FragmentMainBinding((ConstraintLayout) view, frameLayout, mainNavHost, bottomDivider, bottomNavigationView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
