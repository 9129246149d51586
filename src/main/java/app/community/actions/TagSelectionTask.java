/*
 * Runnable that applies a tag choice to a BaseCommunityFragment. A private tag, while the fragment
 * is active and its simple class name is not PrivateTagPostsFragment, opens that tag's posts and
 * marks the fragment inactive. A public tag stores its id as lastPosition, marks the fragment
 * active and clears posts. The remaining cases differ by mode: mode 0 calls clearPosts(true),
 * while other modes stop paging, remove any video player for the last clicked id and empty the
 * adapter.
 */
package app.community.actions;

import com.garreno.app.ui.main.community.BaseCommunityFragment;
import com.garreno.persistence.model.CommunityTag;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class TagSelectionTask implements Runnable {
    public final int mode;
    public final CommunityTag tag;
    public final BaseCommunityFragment fragment;

    public TagSelectionTask(CommunityTag communityTag, BaseCommunityFragment baseCommunityFragment, int mode) {
        this.mode = mode;
        this.tag = communityTag;
        this.fragment = baseCommunityFragment;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                if (Intrinsics.areEqual(this.tag.getPrivate(), Boolean.TRUE)) {
                    // The match is on the simple class name, so a subclass with a different simple
                    // name counts as not being the private-tag screen.
                    if (!Intrinsics.areEqual(this.fragment.getClass().getSimpleName(), "PrivateTagPostsFragment") && this.fragment.isActive) {
                        this.fragment.openTagPosts(this.tag, false);
                        this.fragment.isActive = false;
                        return;
                    }
                }

                if (Intrinsics.areEqual(this.tag.getPrivate(), Boolean.FALSE)) {
                    Integer id = this.tag.getId();
                    // A null id becomes -1, and only that case passes false to clearPosts; for
                    // example, id 7 sets lastPosition to 7 and calls clearPosts(true).
                    this.fragment.lastPosition = id != null ? id : -1;
                    this.fragment.isActive = true;
                    this.fragment.clearPosts((id != null ? id : -1) != -1);
                } else {
                    this.fragment.clearPosts(true);
                }
                break;

            default:
                Intrinsics.checkNotNullParameter(this.tag, "$newPostSelectedTag");
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                if (Intrinsics.areEqual(this.tag.getPrivate(), Boolean.TRUE) &&
                        !Intrinsics.areEqual(this.fragment.getClass().getSimpleName(), "PrivateTagPostsFragment") &&
                        this.fragment.isActive) {
                    this.fragment.openTagPosts(this.tag, false);
                    this.fragment.isActive = false;
                } else if (Intrinsics.areEqual(this.tag.getPrivate(), Boolean.FALSE)) {
                    Integer id = this.tag.getId();
                    this.fragment.lastPosition = id != null ? id : -1;
                    this.fragment.isActive = true;
                    this.fragment.clearPosts((id != null ? id : -1) != -1);
                } else {
                    this.fragment.hasMorePages = false;
                    this.fragment.removeVideoPlayerIfPresent(this.fragment.getPostAdapter().getLastClickedId());

                    PostAdapter adapter = this.fragment.getPostAdapter();
                    ArrayList items = adapter.getItems();
                    // The size is read before clearing so that the removal range covers every old
                    // row; for example, 5 items give notifyItemRangeRemoved(0, 5).
                    int oldSize = items.size();
                    items.clear();
                    adapter.notifyItemRangeRemoved(0, oldSize);
                }
                break;
        }
    }
}
