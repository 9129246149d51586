package app.ui.binding;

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

    public AttachmentItemBinding(ConstraintLayout root, CoordinatorLayout frameLayout, FragmentContainerView navigationFragment) {
        this.root = root;
        this.frameLayout = frameLayout;
        this.navigationFragment = navigationFragment;
    }
}
