package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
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

    /** include_stories_duration_button, the story lifetime button (StoriesDurationButton). */
    public final FrameLayout durationRoot;
    public final ImageView durationIcon;

    public AttachmentItemBinding(ConstraintLayout root, CoordinatorLayout frameLayout, FragmentContainerView navigationFragment) {
        this.root = root;
        this.frameLayout = frameLayout;
        this.navigationFragment = navigationFragment;
        this.icon = null;
        this.textView = null;
        this.durationRoot = null;
        this.durationIcon = null;
    }

    public AttachmentItemBinding(ConstraintLayout root, AppCompatImageView icon, TextView textView, int variant) {
        this.root = root;
        this.frameLayout = null;
        this.navigationFragment = null;
        this.icon = icon;
        this.textView = textView;
        this.durationRoot = null;
        this.durationIcon = null;
    }

    /** include_stories_duration_button: its frame (root, passed twice) and the icon. */
    public AttachmentItemBinding(FrameLayout durationRoot, ImageView durationIcon, FrameLayout frame, int variant) {
        this.root = null;
        this.frameLayout = null;
        this.navigationFragment = null;
        this.icon = null;
        this.textView = null;
        this.durationRoot = durationRoot;
        this.durationIcon = durationIcon;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
