/*
 * Runs deferred work on the post detail screen, and kind chooses the task: 0 makes the content
 * layout redraw and re-measure, 1 hides the loading layout, and any other value hides the reply
 * bar and the soft keyboard. Each task reaches the fragment's views through getBinding at the time
 * it runs.
 */
package app.postdetail;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2;

import keyboard.KeyboardUtils;

public final class PostDetailTask implements Runnable {
    // Selects which of the fragment's deferred tasks this runnable performs.
    public final int kind;
    public final PostDetailFragmentV2 fragment;

    public PostDetailTask(PostDetailFragmentV2 postDetailFragmentV2, int i) {
        this.kind = i;
        this.fragment = postDetailFragmentV2;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        PostDetailFragmentV2 postDetailFragmentV2 = this.fragment;
        switch (kind) {
            case 0: {
                int marker = PostDetailFragmentV2.initMarker;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(postDetailFragmentV2, "this$0");
                // Any exception while reaching or updating the layout is discarded, so the task
                // fails silently instead of crashing.
                try {
                    // invalidate asks for a redraw and requestLayout asks for a new measure and
                    // layout pass; the second is what picks up changed sizes.
                    postDetailFragmentV2.getBinding().contentLayout.invalidate();
                    postDetailFragmentV2.getBinding().contentLayout.requestLayout();
                } catch (Exception ignored) {
                }
                break;
            }
            case 1: {
                int marker = PostDetailFragmentV2.initMarker;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(postDetailFragmentV2, "this$0");
                // Uses the same silent handling as the redraw task.
                try {
                    View viewLoadingLayout = postDetailFragmentV2.getBinding().loadingLayout;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewLoadingLayout, "loadingLayout");
                    viewLoadingLayout.setVisibility(View.GONE);
                } catch (Exception ignored) {
                }
                break;
            }
            default: {
                int marker = PostDetailFragmentV2.initMarker;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(postDetailFragmentV2, "this$0");
                // Unlike the other tasks this one is not guarded, and requireActivity throws
                // IllegalStateException if the fragment is no longer attached to an activity.
                View root = postDetailFragmentV2.getBinding().replyBar.root;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                root.setVisibility(View.GONE);
                FragmentActivity activity = postDetailFragmentV2.requireActivity();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
                KeyboardUtils.hideKeyboard(activity);
                break;
            }
        }
    }
}
