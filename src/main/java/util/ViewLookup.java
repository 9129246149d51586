package util;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * Child view lookups for the hand-written bindings, id first: the view with that id below the
 * root (the root itself excluded), or null when there is none.
 */
public final class ViewLookup {
    private ViewLookup() {
    }

    public static View findChildViewById(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }

    public static View findChildView(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }
}
