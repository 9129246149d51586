/*
 * Scrolls the post detail list to position 1 when run, but only if the task was built with a null
 * position; any non-null position makes the run do nothing.
 */
package app.postdetail;

import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2;

public final class ScrollToTopTask implements Runnable {
    /**
     * Only checked for null; its value is not used otherwise.
     */
    public final Integer position;
    public final PostDetailFragmentV2 fragment;

    public ScrollToTopTask(Integer num, PostDetailFragmentV2 postDetailFragmentV2) {
        this.position = num;
        this.fragment = postDetailFragmentV2;
    }

    @Override
    public final void run() {
        int marker = PostDetailFragmentV2.initMarker;
        PostDetailFragmentV2 postDetailFragmentV2 = this.fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(postDetailFragmentV2, "this$0");
        Integer num = this.position;
        if (num == null) {
            postDetailFragmentV2.getBinding().recycler.scrollToPosition(1);
        }
    }
}
