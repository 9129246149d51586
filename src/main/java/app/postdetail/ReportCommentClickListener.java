/*
 * Handles the confirm click of a dialog that reports a comment in PostDetailFragmentV2. Both
 * branches read the list of reported comment ids stored under reported_comments in the fragment's
 * purchase tracker. They append this comment's id if it is new, write the list back, remove the
 * comment from the fragment and show a long snackbar. The variant chooses only the view the
 * snackbar attaches to and which message string it shows.
 */
package app.postdetail;

import android.content.DialogInterface;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2;
import com.garreno.persistence.model.PostComment;
import com.garreno.persistence.model.ReportedComments;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ReportCommentClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 anchors the snackbar on the comment input; any other value anchors it on the comment
     * recycler and shows a different message.
     */
    public final int variant;
    public final PostDetailFragmentV2 fragment;
    public final PostComment comment;

    public ReportCommentClickListener(PostDetailFragmentV2 postDetailFragmentV2, PostComment postComment, int variant) {
        this.variant = variant;
        this.fragment = postDetailFragmentV2;
        this.comment = postComment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.variant) {
            case 0: {
                PostDetailFragmentV2 postDetailFragmentV2 = this.fragment;
                PostComment postComment = this.comment;
                // Each check throws if its argument is null, so a listener built without a
                // fragment or comment fails here before anything is stored.
                Intrinsics.checkNotNullParameter(postDetailFragmentV2, "this$0");
                Intrinsics.checkNotNullParameter(postComment, "$item");
                ReportedComments reportedComments = (ReportedComments) postDetailFragmentV2.getPurchaseTracker().get(ReportedComments.class, "reported_comments");
                // A missing stored object and a stored object with a null list both start from an
                // empty list.
                ArrayList<Integer> ids = reportedComments != null ? reportedComments.getIds() : null;
                if (ids == null) {
                    ids = new ArrayList<>();
                }
                Integer id = postComment.getId();
                // A comment without an id throws here, before the store or the screen is touched.
                Intrinsics.checkNotNull(id);
                // Example: with stored ids [12, 40], reporting comment 40 leaves the store
                // unchanged. Reporting comment 7 writes back [12, 40, 7] wrapped in a new
                // ReportedComments.
                if (!ids.contains(id)) {
                    Integer commentId = postComment.getId();
                    Intrinsics.checkNotNull(commentId);
                    ids.add(commentId);
                    postDetailFragmentV2.getPurchaseTracker().put(new ReportedComments(ids), "reported_comments");
                }
                // Runs whether or not the id was already stored, so a repeated report still hides
                // the comment.
                postDetailFragmentV2.removeComment(postComment);
                View view = postDetailFragmentV2.getBinding().commentInput;
                Intrinsics.checkNotNullExpressionValue(view, "commentInput");
                String message = postDetailFragmentV2.getString(2132018289);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
                Intrinsics.checkNotNullExpressionValue(snackbar, "make(...)");
                // Background and text colours come from colour resources resolved against the
                // anchor view's context; both branches use the same pair.
                int backgroundColor = 2131100794;
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(view.getContext(), backgroundColor));
                snackbar.setTextColor(ContextCompat.getColor(view.getContext(), 2131100797));
                snackbar.show();
                return;
            }
            default: {
                PostDetailFragmentV2 postDetailFragmentV2 = this.fragment;
                PostComment postComment = this.comment;
                Intrinsics.checkNotNullParameter(postDetailFragmentV2, "this$0");
                Intrinsics.checkNotNullParameter(postComment, "$item");
                ReportedComments reportedComments = (ReportedComments) postDetailFragmentV2.getPurchaseTracker().get(ReportedComments.class, "reported_comments");
                ArrayList<Integer> ids = reportedComments != null ? reportedComments.getIds() : null;
                if (ids == null) {
                    ids = new ArrayList<>();
                }
                Integer id = postComment.getId();
                Intrinsics.checkNotNull(id);
                if (!ids.contains(id)) {
                    Integer commentId = postComment.getId();
                    Intrinsics.checkNotNull(commentId);
                    ids.add(commentId);
                    postDetailFragmentV2.getPurchaseTracker().put(new ReportedComments(ids), "reported_comments");
                }
                postDetailFragmentV2.removeComment(postComment);
                // Unlike the first branch, this snackbar hangs off the comment recycler rather
                // than the comment input.
                View view = postDetailFragmentV2.getBinding().recycler;
                Intrinsics.checkNotNullExpressionValue(view, "recycler");
                String message = postDetailFragmentV2.getString(2132018282);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
                Intrinsics.checkNotNullExpressionValue(snackbar, "make(...)");
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(view.getContext(), 2131100794));
                snackbar.setTextColor(ContextCompat.getColor(view.getContext(), 2131100797));
                snackbar.show();
                return;
            }
        }
    }
}
