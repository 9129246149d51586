/*
 * Runnable that edits a BaseCommunityFragment's post adapter according to mode. Mode 1 adds a
 * loading item; modes 0, 2 and 3 remove loading items; mode 4 removes empty items. Any other mode
 * replaces the empty items with a single placeholder post and then resets the view model's posts
 * to an empty list.
 */
package app.community.actions;

import com.garreno.app.ui.main.community.BaseCommunityFragment;
import com.garreno.persistence.model.Post;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class PostAdapterTask implements Runnable {

    public final int mode;
    public final BaseCommunityFragment fragment;

    public PostAdapterTask(BaseCommunityFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                this.fragment.getPostAdapter().removeLoadingItems();
                break;
            case 1:
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                this.fragment.getPostAdapter().addLoadingItem();
                break;
            case 2:
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                this.fragment.getPostAdapter().removeLoadingItems();
                break;
            case 3:
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                this.fragment.getPostAdapter().removeLoadingItems();
                break;
            case 4:
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                this.fragment.getPostAdapter().removeEmptyItems();
                break;
            default:
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                final PostAdapter adapter = this.fragment.getPostAdapter();
                // The placeholder is appended to the list from getItems and announced at its last
                // index; for example, if 3 items remain after removal, it lands at index 3 and
                // notifyItemInserted(3) is called.
                ArrayList items = adapter.getItems();
                // Failures while editing the list are swallowed, so the view model reset below
                // still runs.
                try {
                    adapter.removeEmptyItems();
                    // Placeholder post marking an empty list: id -1, type EMPTY, every other field null
                    items.add(new Post(Integer.valueOf(-1), "EMPTY", null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null));
                    adapter.notifyItemInserted(items.size() - 1);
                } catch (Exception e) {
                }
                // The view model gets a new empty list whether or not the placeholder was added.
                this.fragment.getViewModel().setPosts(new ArrayList<>());
                break;
        }
    }
}
