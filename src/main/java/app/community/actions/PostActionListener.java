/*
 * Handles a poll choice on a post in either the community feed (mode 0) or post detail (any other
 * mode). When the post's action grants access, it first shows a badge or loading view on the
 * holder and tells the adapter which post is pending. It then sends the post id and the chosen
 * action_type to the host fragment's view model. Without access, it calls recordPurchaseAndShare
 * with the action's url instead. The holder, adapter and host must be the types each mode casts
 * to, or a ClassCastException is thrown.
 */
package app.community.actions;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CardDetailBinding;
import listeners.ActionListener;
import com.garreno.app.base.BaseFragment;
import com.garreno.app.ui.main.community.BaseCommunityFragment;
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2;
import com.garreno.persistence.model.Action;
import com.garreno.persistence.model.Post;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import app.postdetail.PostDetailListener;
import app.postdetail.PostDetailAdapter;

public final class PostActionListener implements ActionListener {
    public final int mode;
    public final Post post;
    public final RecyclerView.ViewHolder holder;
    public final RecyclerView.Adapter adapter;

    public PostActionListener(Post post,
                              RecyclerView.ViewHolder holder,
                              RecyclerView.Adapter adapter,
                              int mode) {
        this.mode   = mode;
        this.post   = post;
        this.holder = holder;
        this.adapter= adapter;
    }

    @Override
    public final void handleAction(int action_type) {
        switch (mode) {
            case 0:
                Action action = post.getAction();
                // can_access is compared by areEqual against true, so a null value counts as no
                // access.
                if (action != null && Intrinsics.areEqual(action.getCan_access(), true)) {
                    PostViewHolder pvh = (PostViewHolder) holder;
                    CardDetailBinding cardBinding = pvh.binding;
                    View badgeFrame = cardBinding != null
                            ? cardBinding.badge
                            : null;
                    if (badgeFrame != null) {
                        badgeFrame.setVisibility(View.VISIBLE);
                    }
                    ((PostAdapter) adapter).setSelectedPollId(post.getId());
                }
                // The callback is cast to BaseCommunityFragment, so any other CommunityCallback
                // implementation throws here.
                CommunityCallback cb = ((PostViewHolder) holder).callback;
                if (cb != null) {
                    BaseCommunityFragment fragment = (BaseCommunityFragment) cb;
                    Integer postId = post.getId();
                    Action postAction = post.getAction();
                    // In the feed, nothing is sent unless both the id and the action exist, and
                    // the purchase path passes the post id as its third argument.
                    if (postId != null && postAction != null) {
                        if (Intrinsics.areEqual(postAction.getCan_access(), true)) {
                            fragment.getViewModel().selectPollChoiceResponseSource.setValue(new Pair<>(postId, action_type));
                        } else {
                            fragment.recordPurchaseAndShare(
                                    postAction.getUrl(),
                                    null,
                                    postId
                            );
                        }
                    }
                }
                break;

            default:
                Action actionDetail = post.getAction();
                if (actionDetail != null && Intrinsics.areEqual(actionDetail.getCan_access(), true)) {
                    app.postdetail.PostViewHolder pvh2 = (app.postdetail.PostViewHolder) holder;
                    // checkNotNullExpressionValue throws if the binding has no loading view,
                    // before the adapter is told about the pending post.
                    View layLoading = pvh2.binding.layLoading;
                    Intrinsics.checkNotNullExpressionValue(layLoading, "layLoading");
                    layLoading.setVisibility(View.VISIBLE);
                    ((PostDetailAdapter) adapter).setLoadingPostId(post.getId());
                }
                PostDetailListener listener = ((app.postdetail.PostViewHolder) holder).listener;
                if (listener != null) {
                    PostDetailFragmentV2 detailFragment = (PostDetailFragmentV2) listener;
                    Integer newPostId = post.getId();
                    // Detail mode needs only a non-null id. A missing action takes the purchase
                    // path with a null url, and the third argument is null, unlike the feed.
                    if (newPostId != null) {
                        Action actionD = post.getAction();
                        if (actionD != null && Intrinsics.areEqual(actionD.getCan_access(), true)) {
                            // Detail mode posts to selectPollChoiceSource, while the feed uses
                            // selectPollChoiceResponseSource; each view model exposes its own
                            // source.
                            detailFragment.getViewModel().selectPollChoiceSource.setValue(new Pair<>(newPostId, action_type));
                        } else {
                            Action act = post.getAction();
                            String url = act != null ? act.getUrl() : null;
                            detailFragment.recordPurchaseAndShare(
                                    url,
                                    null,
                                    null
                            );
                        }
                    }
                }
                break;
        }
    }
}
