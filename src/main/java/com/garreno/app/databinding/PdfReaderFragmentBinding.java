/*
 * Resolves ten IDs of pdf_reader_fragment in one loop and groups the results: the app bar and
 * toolbar go into Bar, and each state's layout and text go into State. The pager and two floating
 * buttons are kept as plain fields. The first ID not found stops the loop with a
 * NullPointerException naming it. Positions in the ids array decide every cast in the constructor
 * call, so the array and the index uses must change together.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.garreno.app.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding of pdf_reader_fragment: the app bar (read as toolbarLayout and as toolbar), the page
 * pager, the previous (second) and next (first) buttons, and the loading and error states.
 */
public final class PdfReaderFragmentBinding implements ViewBinding {
    /** The app bar and its toolbar. */
    public static final class Bar {
        public final AppBarLayout root;
        public final MaterialToolbar toolbar;

        public Bar(AppBarLayout root, MaterialToolbar toolbar) {
            this.root = root;
            this.toolbar = toolbar;
        }
    }

    /** A full-screen state: its layout, its text and its extra view (the retry button, if any). */
    public static final class State {
        public final LinearLayout linearRoot;
        public final TextView secondView;
        /**
         * A plain View, not cast; it is null for the loading state and the error_retry view for
         * the error state.
         */
        public final View extraView;

        public State(LinearLayout linearRoot, TextView secondView, View extraView) {
            this.linearRoot = linearRoot;
            this.secondView = secondView;
            this.extraView = extraView;
        }

        public LinearLayout getRoot() {
            return linearRoot;
        }
    }

    public final CoordinatorLayout root;
    public final Bar toolbarLayout;
    /**
     * Holds the same Bar object as toolbarLayout, since the constructor assigns one argument to
     * both; there is no separate toolbar lookup behind it.
     */
    public final Bar toolbar;
    public final ViewPager2 pager;
    public final State loadingLayout;
    public final State errorLayout;
    public final FloatingActionButton firstFab;
    public final FloatingActionButton secondFab;

    public PdfReaderFragmentBinding(CoordinatorLayout root, Bar toolbarLayout, ViewPager2 pager, State loadingLayout,
                                    State errorLayout, FloatingActionButton firstFab, FloatingActionButton secondFab) {
        this.root = root;
        this.toolbarLayout = toolbarLayout;
        this.toolbar = toolbarLayout;
        this.pager = pager;
        this.loadingLayout = loadingLayout;
        this.errorLayout = errorLayout;
        this.firstFab = firstFab;
        this.secondFab = secondFab;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * attachToParent true requires a non-null parent for addView.
     */
    public static PdfReaderFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.pdf_reader_fragment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // Indexes: 0 app bar, 1 toolbar, 2 pager, 3 and 4 loading state, 5 to 7 error state, 8 and
        // 9 the floating buttons.
        int[] ids = {R.id.app_bar, R.id.toolbar, R.id.pager, R.id.loading_layout, R.id.loading_text, R.id.error_layout,
                R.id.error_text, R.id.error_retry, R.id.first_fab, R.id.second_fab};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Every ID is required, including error_retry, even though the loading state has no
            // extra view.
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // The loading State gets null as its extra view, so code reading loadingLayout.extraView
        // must expect null; a mismatched view class throws ClassCastException during these casts.
        return new PdfReaderFragmentBinding((CoordinatorLayout) view,
                new Bar((AppBarLayout) views[0], (MaterialToolbar) views[1]), (ViewPager2) views[2],
                new State((LinearLayout) views[3], (TextView) views[4], null),
                new State((LinearLayout) views[5], (TextView) views[6], views[7]),
                (FloatingActionButton) views[8], (FloatingActionButton) views[9]);
    }
}
