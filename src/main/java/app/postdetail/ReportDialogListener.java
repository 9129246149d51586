/*
 * Acts on a dialog button press for a post, and kind chooses the action: 0 reports the post, 1
 * reports its author, and any other value asks for deletion. Both report actions set the post id
 * on the view model's reportSource, add an id to a list kept through getPurchaseTracker, show a
 * confirmation snackbar, publish a report result and then leave the screen. Deletion only sets the
 * id on deleteSource and stays on the screen. The pressed button's index is not read; kind alone
 * decides the action.
 */
package app.postdetail;

import android.content.DialogInterface;
import android.view.View;

import androidx.core.os.BundleKt;

import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2;
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailViewModelV2;
import com.garreno.persistence.model.Post;
import com.garreno.persistence.model.ReportedPosts;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import kotlin.Pair;

import results.FragmentResultBus;

public final class ReportDialogListener implements DialogInterface.OnClickListener {
    // Selects which dialog action this listener performs: report post, report user or delete.
    public final int kind;
    public final PostDetailFragmentV2 fragment;
    public final Post item;

    public ReportDialogListener(PostDetailFragmentV2 postDetailFragmentV2, Post post, int i) {
        this.kind = i;
        this.fragment = postDetailFragmentV2;
        this.item = post;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int kind = this.kind;
        Post item = this.item;
        PostDetailFragmentV2 postDetailFragmentV2 = this.fragment;
        switch (kind) {
            case 0: {
                int marker = PostDetailFragmentV2.initMarker;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(postDetailFragmentV2, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "$item");
                PostDetailViewModelV2 viewModel = postDetailFragmentV2.getViewModel();
                Integer id = item.getId();
                // reportSource gets 0 when the id is missing, but the checkNotNull below then
                // throws, so this branch needs a non-null id.
                viewModel.reportSource.setValue(id != null ? id.intValue() : 0);
                // Reads the stored list of reported post ids under the key reported_posts; the
                // result is null when nothing is stored.
                ReportedPosts reportedPosts = (ReportedPosts) postDetailFragmentV2.getPurchaseTracker().getObject(ReportedPosts.class, "reported_posts");
                ArrayList<Integer> ids = reportedPosts != null ? reportedPosts.getIds() : null;
                // With nothing stored yet, the list starts empty.
                if (ids == null) {
                    ids = new ArrayList<>();
                }
                Integer postId = item.getId();
                kotlin.jvm.internal.Intrinsics.checkNotNull(postId);
                // An id that is already listed is not added again and nothing is written, so each
                // id appears once. Example: with [5, 9] stored, reporting 9 changes nothing and
                // reporting 12 saves [5, 9, 12].
                if (!ids.contains(postId)) {
                    Integer reportedId = item.getId();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(reportedId);
                    ids.add(reportedId);
                    postDetailFragmentV2.getPurchaseTracker().putObject(new ReportedPosts(ids), "reported_posts");
                }
                // The snackbar is anchored on the comment input and uses fixed background and text
                // colours.
                View root = postDetailFragmentV2.getBinding().commentInput;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "commentInput");
                String string = postDetailFragmentV2.getString(2132018285);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                Snackbar snackbar = Snackbar.make(root, string, Snackbar.LENGTH_LONG);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(snackbar, "make(...)");
                snackbar.getView().setBackgroundColor(androidx.core.content.ContextCompat.getColor(root.getContext(), 2131100794));
                snackbar.setTextColor(androidx.core.content.ContextCompat.getColor(root.getContext(), 2131100797));
                snackbar.show();
                // Publishes a bundle holding the fragment's currentPost, which may be null, and
                // the type report under the request key request_post_detail. It then pops this
                // screen off the back stack.
                FragmentResultBus.publishResult(BundleKt.bundleOf(new Pair<>("post", postDetailFragmentV2.currentPost), new Pair<>("type", "report")), postDetailFragmentV2, "request_post_detail");
                postDetailFragmentV2.getNavController().popBackStack();
                break;
            }
            case 1: {
                int marker = PostDetailFragmentV2.initMarker;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(postDetailFragmentV2, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "$item");
                PostDetailViewModelV2 viewModel = postDetailFragmentV2.getViewModel();
                Integer id = item.getId();
                viewModel.reportSource.setValue(id != null ? id.intValue() : 0);
                // The author's id goes into the "reported_users" list, with 0 used when the
                // author is missing.
                Integer appuser_id = item.getAppuser_id();
                int userId = appuser_id != null ? appuser_id.intValue() : 0;
                // User ids are kept in the same ReportedPosts container as post ids but under
                // their own key, so the two lists stay apart.
                ReportedPosts reportedPosts = (ReportedPosts) postDetailFragmentV2.getPurchaseTracker().getObject(ReportedPosts.class, "reported_users");
                ArrayList<Integer> ids = reportedPosts != null ? reportedPosts.getIds() : null;
                if (ids == null) {
                    ids = new ArrayList<>();
                }
                // Follows the same once-only rule as for posts; a missing author is stored as 0
                // like any other id.
                if (!ids.contains(Integer.valueOf(userId))) {
                    ids.add(Integer.valueOf(userId));
                    postDetailFragmentV2.getPurchaseTracker().putObject(new ReportedPosts(ids), "reported_users");
                }
                View root = postDetailFragmentV2.getBinding().commentInput;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "commentInput");
                String string = postDetailFragmentV2.getString(2132018282);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                Snackbar snackbar = Snackbar.make(root, string, Snackbar.LENGTH_LONG);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(snackbar, "make(...)");
                snackbar.getView().setBackgroundColor(androidx.core.content.ContextCompat.getColor(root.getContext(), 2131100794));
                snackbar.setTextColor(androidx.core.content.ContextCompat.getColor(root.getContext(), 2131100797));
                snackbar.show();
                // Sends the same result as a post report, so the receiver sees the type report in
                // both cases.
                FragmentResultBus.publishResult(BundleKt.bundleOf(new Pair<>("post", postDetailFragmentV2.currentPost), new Pair<>("type", "report")), postDetailFragmentV2, "request_post_detail");
                postDetailFragmentV2.getNavController().popBackStack();
                break;
            }
            default: {
                int marker = PostDetailFragmentV2.initMarker;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(postDetailFragmentV2, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "$item");
                PostDetailViewModelV2 viewModel = postDetailFragmentV2.getViewModel();
                Integer id = item.getId();
                // Sends 0 when the id is missing; this listener shows no message and does not
                // navigate.
                viewModel.deleteSource.setValue(id != null ? id.intValue() : 0);
                break;
            }
        }
    }
}
