/*
 * Handles the confirm click of a dialog that reports content in PostDetailFragmentV2. Both
 * branches pass the item's id to the view model repository's report call. They add the given user
 * id to the reported_users list in the fragment's purchase tracker if it is not already there, and
 * show a long snackbar over the comment input. Variant 0 treats the item as a comment and then
 * refreshes the comment list. Any other variant treats it as a post, posts a block result for the
 * previous screen and leaves the detail screen.
 */
package app.postdetail;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.os.BundleKt;
import androidx.recyclerview.widget.ListAdapter;

import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2;
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailViewModelV2;
import com.garreno.persistence.model.Post;
import com.garreno.persistence.model.PostComment;
import com.garreno.persistence.model.ReportedPosts;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import results.FragmentResultBus;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class ReportPostClickListener implements DialogInterface.OnClickListener {
    public final int variant;
    public final PostDetailFragmentV2 fragment;
    /**
     * Cast to PostComment for variant 0 and to Post otherwise; an item of the other type throws
     * ClassCastException in onClick.
     */
    public final Parcelable item;
    /**
     * This is the id recorded in reported_users. It is stored as given, apart from the item's own
     * id.
     */
    public final int userId;

    public ReportPostClickListener(PostDetailFragmentV2 postDetailFragmentV2, Parcelable parcelable, int userId, int variant) {
        this.fragment = postDetailFragmentV2;
        this.item = parcelable;
        this.userId = userId;
        this.variant = variant;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.variant) {
            case 0: {
                PostDetailFragmentV2 postDetailFragmentV2 = this.fragment;
                PostComment postComment = (PostComment) this.item;
                int reportedUserId = this.userId;
                Intrinsics.checkNotNullParameter(postDetailFragmentV2, "this$0");
                Intrinsics.checkNotNullParameter(postComment, "$item");
                PostDetailViewModelV2 viewModel = postDetailFragmentV2.getViewModel();
                Integer id = postComment.getId();
                // A null comment id is reported as 0.
                viewModel.repository.report(id != null ? id.intValue() : 0);
                ReportedPosts reportedPosts = (ReportedPosts) postDetailFragmentV2.getPurchaseTracker().get(ReportedPosts.class, "reported_users");
                // An absent store entry and a null list both start from an empty list.
                ArrayList<Integer> ids = reportedPosts != null ? reportedPosts.getIds() : null;
                if (ids == null) {
                    ids = new ArrayList<>();
                }
                // Example: with [5] stored, reporting for user 5 writes nothing, while user 9
                // stores [5, 9] in a new ReportedPosts.
                if (!ids.contains(Integer.valueOf(reportedUserId))) {
                    ids.add(Integer.valueOf(reportedUserId));
                    postDetailFragmentV2.getPurchaseTracker().put(new ReportedPosts(ids), "reported_users");
                }
                View view = postDetailFragmentV2.getBinding().commentInput;
                Intrinsics.checkNotNullExpressionValue(view, "commentInput");
                // Both branches show this same message string.
                String message = postDetailFragmentV2.getString(2132017261);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
                Intrinsics.checkNotNullExpressionValue(snackbar, "make(...)");
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(view.getContext(), 2131100794));
                snackbar.setTextColor(ContextCompat.getColor(view.getContext(), 2131100797));
                snackbar.show();
                ListAdapter adapter = postDetailFragmentV2.commentAdapter;
                // Emptying the adapter first clears the displayed comments before loadComments
                // fetches them again. Without an adapter, only the reload runs.
                if (adapter != null) {
                    adapter.submitList(new ArrayList<>());
                }
                postDetailFragmentV2.loadComments();
                return;
            }
            default: {
                PostDetailFragmentV2 postDetailFragmentV2 = this.fragment;
                Post post = (Post) this.item;
                int reportedUserId = this.userId;
                Intrinsics.checkNotNullParameter(postDetailFragmentV2, "this$0");
                Intrinsics.checkNotNullParameter(post, "$item");
                PostDetailViewModelV2 viewModel = postDetailFragmentV2.getViewModel();
                Integer id = post.getId();
                // Same rule as the comment branch: a null post id is reported as 0.
                viewModel.repository.report(id != null ? id.intValue() : 0);
                ReportedPosts reportedPosts = (ReportedPosts) postDetailFragmentV2.getPurchaseTracker().get(ReportedPosts.class, "reported_users");
                ArrayList<Integer> ids = reportedPosts != null ? reportedPosts.getIds() : null;
                if (ids == null) {
                    ids = new ArrayList<>();
                }
                if (!ids.contains(Integer.valueOf(reportedUserId))) {
                    ids.add(Integer.valueOf(reportedUserId));
                    postDetailFragmentV2.getPurchaseTracker().put(new ReportedPosts(ids), "reported_users");
                }
                View view = postDetailFragmentV2.getBinding().commentInput;
                Intrinsics.checkNotNullExpressionValue(view, "commentInput");
                String message = postDetailFragmentV2.getString(2132017261);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                Snackbar snackbar_post = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
                Intrinsics.checkNotNullExpressionValue(snackbar_post, "make(...)");
                snackbar_post.getView().setBackgroundColor(ContextCompat.getColor(view.getContext(), 2131100794));
                snackbar_post.setTextColor(ContextCompat.getColor(view.getContext(), 2131100797));
                snackbar_post.show();
                // The result carries the fragment's currentPost, not the item passed to this
                // listener.
                Post existing_post = postDetailFragmentV2.currentPost;
                String key = "post";
                Pair pair = new Pair(key, existing_post);
                Pair pair_post_detail_result = new Pair("type", "block");
                Bundle bundle = BundleKt.bundleOf(pair, pair_post_detail_result);
                String str = "request_post_detail";
                // The bundle holds post plus type set to block. It is posted under
                // request_post_detail before popBackStack, so it is already pending when the
                // detail screen leaves.
                FragmentResultBus.setFragmentResult(bundle, postDetailFragmentV2, str);
                postDetailFragmentV2.getNavController().popBackStack();
                return;
            }
        }
    }
}
