/*
 * Carries out the option picked in a post's dialog, using the action code to decide what happens
 * to the captured post; onClick never reads the button index. Action 0 only sends the post id to
 * deleteResponseSource. The other actions first record an id in a list kept through
 * getPurchaseTracker. The author's id goes under "reported_users" (action 1 and default), and the
 * post's id goes under "reported_posts" (action 2). They then send the post id to
 * reportResponseSource, clear the posts with false, and show a message anchored to the bottom
 * navigation when a parent MainFragment exists.
 */
package com.garreno.app.ui.main.community;

import android.content.DialogInterface;

import com.garreno.app.ui.main.MainFragment;
import com.garreno.persistence.model.Post;
import com.garreno.persistence.model.ReportedPosts;

import java.util.ArrayList;

import app.community.actions.CommunityPostCallback;

import kotlin.jvm.internal.Intrinsics;

public final class PostActionListener implements DialogInterface.OnClickListener {
    /**
     * 0, 1 and 2 have their own branches; any other value runs the default branch.
     */
    public final int action;
    public final BaseCommunityFragment fragment;
    public final Post post;

    public PostActionListener(BaseCommunityFragment baseCommunityFragment, Post post, int action) {
        this.action = action;
        this.fragment = baseCommunityFragment;
        this.post = post;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.action) {
            case 0: {
                BaseCommunityFragment baseCommunityFragment = this.fragment;
                Post post = this.post;
                Intrinsics.checkNotNullParameter(baseCommunityFragment, "this$0");
                Intrinsics.checkNotNullParameter(post, "$item");
                CommunityViewModel viewModel = this.fragment.getViewModel();
                Integer id = this.post.getId();
                // A null post id is sent as 0 rather than skipped, as in the sources set by the
                // other branches.
                int postId = 0;
                if (id != null) {
                    postId = id.intValue();
                }
                viewModel.deleteResponseSource.setValue(postId);
                return;
            }
            case 1: {
                Post post = this.post;
                BaseCommunityFragment baseCommunityFragment = this.fragment;
                Intrinsics.checkNotNullParameter(post, "$item");
                Intrinsics.checkNotNullParameter(baseCommunityFragment, "this$0");
                Integer appuserId = post.getAppuser_id();
                // A null author id becomes 0 and is stored in the list as user 0.
                int userId = 0;
                if (appuserId != null) {
                    userId = appuserId.intValue();
                }
                // The stored list is read, extended and written back as a new ReportedPosts. When
                // nothing is stored yet, it starts from an empty list.
                ReportedPosts reportedPosts = (ReportedPosts) baseCommunityFragment.getPurchaseTracker().getObject(ReportedPosts.class, "reported_users");
                ArrayList<Integer> ids = reportedPosts != null ? reportedPosts.getIds() : null;
                if (ids == null) {
                    ids = new ArrayList<>();
                }
                // The contains check keeps ids unique and skips the write when the author is
                // already listed. For example, reporting a second post by user 12 leaves [12] as
                // it was.
                if (!ids.contains(Integer.valueOf(userId))) {
                    ids.add(Integer.valueOf(userId));
                    baseCommunityFragment.getPurchaseTracker().putObject(new ReportedPosts(ids), "reported_users");
                }
                CommunityViewModel viewModel = baseCommunityFragment.getViewModel();
                Integer id = post.getId();
                int postId = id != null ? id.intValue() : 0;
                // The list is saved before the report is sent and the feed is cleared, so it
                // already holds this id when clearPosts runs.
                viewModel.reportResponseSource.setValue(postId);
                baseCommunityFragment.clearPosts(false);
                CommunityPostCallback baseCommunityListeners = baseCommunityFragment.getBaseCommunityListeners();
                String string = baseCommunityFragment.getString(2132018289);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                MainFragment parentMainFragment = baseCommunityFragment.getParentMainFragment();
                // Action 1 and the default branch differ only in the message resource. Both use
                // the same colour resource and a callback that does nothing.
                baseCommunityListeners.onItemAction(string, 2131100795, snackbar -> kotlin.Unit.INSTANCE, parentMainFragment != null ? parentMainFragment.getMainBinding().bottomNavigationView : null);
                return;
            }
            case 2: {
                BaseCommunityFragment baseCommunityFragment = this.fragment;
                Post post = this.post;
                Intrinsics.checkNotNullParameter(baseCommunityFragment, "this$0");
                Intrinsics.checkNotNullParameter(post, "$item");
                // Action 2 keys its list on post ids under "reported_posts", apart from the author
                // list the other report branches use.
                ReportedPosts reportedPosts = (ReportedPosts) baseCommunityFragment.getPurchaseTracker().getObject(ReportedPosts.class, "reported_posts");
                ArrayList<Integer> ids = reportedPosts != null ? reportedPosts.getIds() : null;
                if (ids == null) {
                    ids = new ArrayList<>();
                }
                Integer reportedId = this.post.getId();
                // A null post id throws here, before the list, the view model or the feed is
                // touched, unlike the 0 fallback used further down.
                Intrinsics.checkNotNull(reportedId);
                if (!ids.contains(reportedId)) {
                    Integer addedId = this.post.getId();
                    Intrinsics.checkNotNull(addedId);
                    ids.add(addedId);
                    // Only a new id triggers the write, so reporting the same post twice stores it
                    // once.
                    baseCommunityFragment.getPurchaseTracker().putObject(new ReportedPosts(ids), "reported_posts");
                }
                CommunityViewModel viewModel = this.fragment.getViewModel();
                Integer id = this.post.getId();
                int postId = 0;
                if (id != null) {
                    postId = id.intValue();
                }
                viewModel.reportResponseSource.setValue(postId);
                this.fragment.clearPosts(false);
                CommunityPostCallback baseCommunityListeners = this.fragment.getBaseCommunityListeners();
                String string = this.fragment.getString(2132018285);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                MainFragment parentMainFragment = this.fragment.getParentMainFragment();
                baseCommunityListeners.onItemAction(string, 2131099685, snackbar -> kotlin.Unit.INSTANCE, parentMainFragment != null ? parentMainFragment.getMainBinding().bottomNavigationView : null);
                return;
            }
            default: {
                Post post = this.post;
                BaseCommunityFragment baseCommunityFragment = this.fragment;
                Intrinsics.checkNotNullParameter(post, "$item");
                Intrinsics.checkNotNullParameter(baseCommunityFragment, "this$0");
                Integer appuserId = post.getAppuser_id();
                int userId = 0;
                if (appuserId != null) {
                    userId = appuserId.intValue();
                }
                ReportedPosts reportedPosts = (ReportedPosts) baseCommunityFragment.getPurchaseTracker().getObject(ReportedPosts.class, "reported_users");
                ArrayList<Integer> ids = reportedPosts != null ? reportedPosts.getIds() : null;
                if (ids == null) {
                    ids = new ArrayList<>();
                }
                if (!ids.contains(Integer.valueOf(userId))) {
                    ids.add(Integer.valueOf(userId));
                    baseCommunityFragment.getPurchaseTracker().putObject(new ReportedPosts(ids), "reported_users");
                }
                CommunityViewModel viewModel = baseCommunityFragment.getViewModel();
                Integer id = post.getId();
                int postId = id != null ? id.intValue() : 0;
                viewModel.reportResponseSource.setValue(postId);
                baseCommunityFragment.clearPosts(false);
                CommunityPostCallback baseCommunityListeners = baseCommunityFragment.getBaseCommunityListeners();
                String string = baseCommunityFragment.getString(2132017261);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                MainFragment parentMainFragment = baseCommunityFragment.getParentMainFragment();
                baseCommunityListeners.onItemAction(string, 2131100795, snackbar -> kotlin.Unit.INSTANCE, parentMainFragment != null ? parentMainFragment.getMainBinding().bottomNavigationView : null);
                return;
            }
        }
    }

    /**
     * Sets the same three fields as the first constructor with the first two parameters swapped,
     * so both argument orders build identical listeners.
     */
    public PostActionListener(Post post, BaseCommunityFragment baseCommunityFragment, int action) {
        this.action = action;
        this.post = post;
        this.fragment = baseCommunityFragment;
    }
}
