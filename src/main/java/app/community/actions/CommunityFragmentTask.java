/*
 * Runnable that scrolls a CommunityFragment's list in one of two ways, chosen by mode. Mode 0
 * scrolls to the row whose tag id matches the fragment's privateTag, and any other mode
 * smooth-scrolls the recycler back to the top. The fragment's tags, privateTag and binding are
 * read only when run is called, so they are the values current at that time.
 */
package app.community.actions;

import com.garreno.app.ui.main.community.CommunityFragment;
import com.garreno.persistence.model.CommunityTag;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CommunityFragmentTask implements Runnable {

    public final int mode;
    public final CommunityFragment fragment;

    public CommunityFragmentTask(CommunityFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                if (this.fragment.privateTag != null) {
                    int index = 0;
                    // The loop does not stop at the first match: if several tags share the id, it
                    // scrolls to each in turn and ends on the last.
                    for (Object obj : this.fragment.getViewModel().tags) {
                        int i1 = index + 1;
                        // index can only be negative after counting past Integer.MAX_VALUE, and
                        // that case throws instead of scrolling to a wrapped position.
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        Integer id = ((CommunityTag) obj).getId();
                        CommunityTag tag = this.fragment.privateTag;
                        // areEqual treats two nulls as equal, so a tag with a null id matches a
                        // privateTag whose id is null.
                        if (Intrinsics.areEqual(id, tag != null ? tag.getId() : null)) {
                            this.fragment.scrollToPosition(index);
                        }
                        index = i1;
                    }
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                // Any exception from the binding or the scroll is swallowed, so a run after the
                // view is gone does nothing.
                try {
                    this.fragment.getBinding().recycler.smoothScrollToPosition(0);
                } catch (Exception e) {

                }
                break;
        }
    }
}
