/*
 * Handles a choice from a post's options menu by asking for confirmation in a non-cancelable
 * dialog built on the host fragment. Each of the four menu ids has its own title and a
 * PostDialogListener code for "yes": 2 edit, 1 delete, 3 report, 0 hide. "No" gets a
 * CancelClickListener with a code of its own. The host is the holder's callback cast to
 * BaseCommunityFragment. When the callback is null, no dialog opens, but the click is still
 * reported as handled.
 */
package app.community.actions;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.garreno.app.R;
import com.garreno.app.ui.main.community.BaseCommunityFragment;
import com.garreno.app.ui.main.community.PostDialogListener;
import com.garreno.persistence.model.Post;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import dialogs.CancelClickListener;
import kotlin.jvm.internal.Intrinsics;

public final class PostMenuListener implements PopupMenu.OnMenuItemClickListener {

    public final PostViewHolder holder;
    public final Post post;

    public PostMenuListener(PostViewHolder holder, Post post) {
        this.holder = holder;
        this.post = post;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // The holder's callback is read once, before branching, and every branch casts it, so a
        // non-BaseCommunityFragment callback throws on any of the four items.
        Intrinsics.checkNotNullParameter(this.holder, "this$0");
        int itemId = item.getItemId();
        Post post = this.post;
        CommunityCallback callback = this.holder.callback;

        if (itemId == R.id.community_edit_post) {
            if (callback != null) {
                this.holder.getBindingAdapterPosition();
                BaseCommunityFragment f = (BaseCommunityFragment) callback;
                // Throws if the post is null, before any dialog is built.
                Intrinsics.checkNotNullParameter(post, "item");
                // setCancelable(false) means the dialog closes only through its yes or no buttons.
                new MaterialAlertDialogBuilder(f.requireContext())
                        .setTitle(f.getString(R.string.want_to_edit_post))
                        .setPositiveButton(f.getString(R.string.yes),
                                new PostDialogListener(f, post, 2))
                        .setNegativeButton(f.getString(R.string.no),
                                new CancelClickListener(10))
                        .setCancelable(false)
                        .create()
                        .show();
            }
            return true;
        } else if (itemId == R.id.community_delete_post) {
            if (callback != null) {
                this.holder.getBindingAdapterPosition();
                BaseCommunityFragment f = (BaseCommunityFragment) callback;
                Intrinsics.checkNotNullParameter(post, "item");
                // Two PostDialogListener argument orders are used: (fragment, post, code) for edit
                // and hide, and (post, fragment, code) for delete and report. Keep each as written
                // when editing a branch.
                new MaterialAlertDialogBuilder(f.requireContext())
                        .setTitle(f.getString(R.string.confirm_delete_post_alert))
                        .setPositiveButton(f.getString(R.string.yes),
                                new PostDialogListener(post, f, 1))
                        .setNegativeButton(f.getString(R.string.no),
                                new CancelClickListener(9))
                        .setCancelable(false)
                        .create()
                        .show();
            }
            return true;
        } else if (itemId == R.id.community_report_post) {
            if (callback != null) {
                this.holder.getBindingAdapterPosition();
                BaseCommunityFragment f = (BaseCommunityFragment) callback;
                Intrinsics.checkNotNullParameter(post, "item");
                new MaterialAlertDialogBuilder(f.requireContext())
                        .setTitle(f.getString(R.string.report))
                        .setPositiveButton(f.getString(R.string.yes),
                                new PostDialogListener(post, f, 3))
                        .setNegativeButton(f.getString(R.string.no),
                                new CancelClickListener(11))
                        .setCancelable(false)
                        .create()
                        .show();
            }
            return true;
        } else if (itemId == R.id.community_hide_post) {
            if (callback != null) {
                this.holder.getBindingAdapterPosition();
                BaseCommunityFragment f = (BaseCommunityFragment) callback;
                Intrinsics.checkNotNullParameter(post, "item");
                new MaterialAlertDialogBuilder(f.requireContext())
                        .setTitle(f.getString(R.string.title_hide_post_))
                        .setPositiveButton(f.getString(R.string.yes),
                                new PostDialogListener(f, post, 0))
                        .setNegativeButton(f.getString(R.string.no),
                                new CancelClickListener(8))
                        .setCancelable(false)
                        .create()
                        .show();
            }
            return true;
        }

        // Any other menu id returns false, leaving the click unhandled here.
        return false;
    }
}
