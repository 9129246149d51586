/*
 * Handles taps on parts of the post detail screen, and kind chooses the action: 0 asks for
 * confirmation in a dialog, 1 opens the current post's action, 2 clears the comment input, and any
 * other value clears the reply target. Each action calls back into the fragment the listener was
 * built with.
 */
package app.postdetail;

import android.view.View;

import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2;
import com.garreno.persistence.model.Post;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import dialogs.CancelClickListener;
import app.navigation2.DialogConfirmListener;

public final class PostDetailClickListener implements View.OnClickListener {
    // Selects which of the fragment's click actions this listener performs.
    public final int kind;
    public final PostDetailFragmentV2 fragment;

    public PostDetailClickListener(PostDetailFragmentV2 postDetailFragmentV2, int i) {
        this.kind = i;
        this.fragment = postDetailFragmentV2;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        PostDetailFragmentV2 postDetailFragmentV2 = this.fragment;
        switch (kind) {
            case 0: {
                int marker = PostDetailFragmentV2.initMarker;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(postDetailFragmentV2, "this$0");
                // The positive button acts through DialogConfirmListener with kind 2, and the
                // negative one uses CancelClickListener with kind 14. Nothing else happens until a
                // button is pressed.
                new MaterialAlertDialogBuilder(postDetailFragmentV2.requireContext()).setMessage(postDetailFragmentV2.getString(2132017499)).setTitle(postDetailFragmentV2.getString(2132017500)).setPositiveButton(postDetailFragmentV2.getString(2132017498), new DialogConfirmListener(postDetailFragmentV2, 2)).setNegativeButton(postDetailFragmentV2.getString(2132017301), new CancelClickListener(14)).show();
                break;
            }
            case 1: {
                int marker = PostDetailFragmentV2.initMarker;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(postDetailFragmentV2, "this$0");
                Post post = postDetailFragmentV2.currentPost;
                // Does nothing while no post is loaded.
                if (post != null) {
                    postDetailFragmentV2.openPostAction(post);
                }
                break;
            }
            case 2: {
                int marker = PostDetailFragmentV2.initMarker;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(postDetailFragmentV2, "this$0");
                postDetailFragmentV2.clearCommentInput();
                break;
            }
            default: {
                int marker = PostDetailFragmentV2.initMarker;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(postDetailFragmentV2, "this$0");
                // Setting replyTarget to null leaves no reply target selected.
                postDetailFragmentV2.replyTarget.setValue(null);
                break;
            }
        }
    }
}
