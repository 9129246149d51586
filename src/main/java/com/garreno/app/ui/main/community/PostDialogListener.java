package com.garreno.app.ui.main.community;

import android.content.DialogInterface;

import com.garreno.app.R;
import com.garreno.app.ui.main.MainFragment;
import com.garreno.persistence.model.Post;
import com.garreno.persistence.model.ReportedPosts;

import java.util.ArrayList;

/**
 * The yes button of the feed's post option dialogs (PostMenuListener): 0 hides the post, 1 deletes
 * it, 2 edits it, 3 reports it. Both constructors give the same listener.
 */
public final class PostDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final BaseCommunityFragment fragment;
    public final Post post;

    public PostDialogListener(BaseCommunityFragment fragment, Post post, int action) {
        this.action = action;
        this.fragment = fragment;
        this.post = post;
    }

    public PostDialogListener(Post post, BaseCommunityFragment fragment, int action) {
        this(fragment, post, action);
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Integer id = this.post.getId();
        switch (this.action) {
            case 0:
                // Hidden here only: the id joins the stored "reported_posts" and the feed reloads.
                rememberPost(id);
                this.fragment.clearPosts(false);
                return;
            case 1:
                this.fragment.getViewModel().deleteResponseSource.setValue(id != null ? id.intValue() : 0);
                return;
            case 2:
                // There is no edit request: the create-post screen opens.
                this.fragment.navigateToTagPosts();
                return;
            default: {
                this.fragment.getViewModel().reportResponseSource.setValue(id != null ? id.intValue() : 0);
                rememberPost(id);
                this.fragment.clearPosts(false);
                MainFragment parentMainFragment = this.fragment.parentMainFragment();
                this.fragment.getBaseCommunityListeners().onItemAction(this.fragment.getString(R.string.report_post_done),
                        R.color.black, snackbar -> kotlin.Unit.INSTANCE,
                        parentMainFragment != null ? parentMainFragment.getMainBinding().bottomNavigationView : null);
            }
        }
    }

    /** Adds the post id, once, to the ids stored under "reported_posts". */
    private void rememberPost(Integer id) {
        if (id == null) return;
        ReportedPosts reported = (ReportedPosts) this.fragment.getPurchaseTracker().getObject(ReportedPosts.class, "reported_posts");
        ArrayList<Integer> ids = reported != null ? reported.getIds() : null;
        if (ids == null) ids = new ArrayList<>();
        if (!ids.contains(id)) {
            ids.add(id);
            this.fragment.getPurchaseTracker().putObject(new ReportedPosts(ids), "reported_posts");
        }
    }
}
