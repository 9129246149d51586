package app.ui.binding;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import viewbinding.LayoutBinding;

/**
 * Binding of attachment_item as MainActivity uses it: the activity's root, the coordinator that
 * hosts snackbars and the container of the main navigation host.
 */
public final class AttachmentItemBinding implements LayoutBinding {
    public final ConstraintLayout root;
    public final CoordinatorLayout frameLayout;
    public final FragmentContainerView navigationFragment;

    /** item_attachment, a lesson attachment row (AttachmentAdapter). */
    public final AppCompatImageView icon;
    public final TextView textView;

    public AttachmentItemBinding(ConstraintLayout root, CoordinatorLayout frameLayout, FragmentContainerView navigationFragment) {
        this.root = root;
        this.frameLayout = frameLayout;
        this.navigationFragment = navigationFragment;
        this.icon = null;
        this.textView = null;
    }

    public AttachmentItemBinding(ConstraintLayout root, AppCompatImageView icon, TextView textView, int variant) {
        this.root = root;
        this.frameLayout = null;
        this.navigationFragment = null;
        this.icon = icon;
        this.textView = textView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
