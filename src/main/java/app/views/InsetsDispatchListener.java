/*
 * Forwards the window insets a view receives to that view's direct children and returns the same
 * insets, so the view itself consumes nothing. A view that is not a ViewGroup gets no forwarding.
 */
package app.views;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.core.view.ViewGroupKt;

import com.garreno.app.utils.views.DispatchInsetsNavHostFragment;

import java.util.Iterator;

public final class InsetsDispatchListener implements View.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        // the value read here is not used
        int defaultValue = DispatchInsetsNavHostFragment.defaultValue;
        ViewGroup group;
        if (view instanceof ViewGroup) {
            group = (ViewGroup)view;
        } else {
            group = null;
        }

        // hands the same insets to every direct child
        if (group != null) {
            Iterator iterator = ViewGroupKt.getChildren(group).iterator();

            while (iterator.hasNext()) {
                View child = (View)iterator.next();
                // The result of each child's dispatch is ignored, so every child gets the original
                // insets whatever an earlier sibling consumed.
                child.dispatchApplyWindowInsets(insets);
            }
        }

        return insets;
    }
}
