/*
 * Handles taps on a post row in the post detail list, and kind chooses the action: 0 opens the
 * call-to-action, 1 shows the options menu, 2 toggles the like, 3 opens a file post, and any other
 * value shares the post. Each action reaches the screen through the holder's listener cast to
 * PostDetailFragmentV2, so that listener must be of that type. When the listener is null, the like
 * toggle still updates the item and redraws the row, and every other action does nothing. Likes
 * and shares are reported by setting ids on the fragment's view model.
 */
package app.postdetail;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import androidx.fragment.app.FragmentActivity;

import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2;
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailViewModelV2;
import com.garreno.persistence.model.Action;
import com.garreno.persistence.model.Post;
import com.google.android.material.snackbar.Snackbar;

import app.util.IntentUtils;
import app.util.media.AppUtils;

public final class PostActionListener implements View.OnClickListener {
    // Selects which of the post item's click actions this listener performs.
    public final int kind;
    public final PostViewHolder holder;
    /**
     * Post shown in the row; the like toggle changes its fields in place.
     */
    public final Post item;

    public PostActionListener(PostViewHolder postViewHolder, Post post, int i) {
        this.kind = i;
        this.holder = postViewHolder;
        this.item = post;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Post item = this.item;
        PostViewHolder postViewHolder = this.holder;
        switch (kind) {
            // With an action present and can_access exactly TRUE, the link opens only when it is
            // non-empty, so an empty or null link makes the tap do nothing. In every other case,
            // including a missing action or access that is not TRUE, the post goes to
            // openPostAction.
            case 0: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(postViewHolder, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "$item");
                PostDetailListener listener = postViewHolder.listener;
                if (listener != null) {
                    PostDetailFragmentV2 fragment = (PostDetailFragmentV2) listener;
                    Action action = item.getAction();
                    if (action != null && kotlin.jvm.internal.Intrinsics.areEqual(action.getCan_access(), Boolean.TRUE)) {
                        String call_to_action_link = item.getCall_to_action_link();
                        if (call_to_action_link != null && call_to_action_link.length() != 0) {
                            String link = String.valueOf(item.getCall_to_action_link());
                            FragmentActivity activity = fragment.requireActivity();
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
                            IntentUtils.openUrl(activity, link);
                        }
                    } else {
                        fragment.openPostAction(item);
                    }
                }
                return;
            }
            // Menu item 0 shows for the post's author or for an admin, and items 1 to 3 show only
            // when the viewer is not the author. Example: the viewer id equals appuser_id and the
            // viewer is not an admin, so only item 0 is visible. The ids are compared with a
            // null-safe equality.
            case 1: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(postViewHolder, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "$item");
                PostDetailListener listener = postViewHolder.listener;
                if (listener != null) {
                    kotlin.jvm.internal.Intrinsics.checkNotNull(view);
                    PostDetailFragmentV2 fragment = (PostDetailFragmentV2) listener;
                    PopupMenu popupMenu = new PopupMenu(fragment.requireContext(), view);
                    // The inflated menu must hold at least four items, since items 0 to 3 are read
                    // by index.
                    popupMenu.inflate(2131689483);
                    popupMenu.getMenu().getItem(0).setVisible(kotlin.jvm.internal.Intrinsics.areEqual(item.getAppuser_id(), fragment.getCastState().getUserId()) || fragment.getCastState().isAdmin());
                    popupMenu.getMenu().getItem(1).setVisible(!kotlin.jvm.internal.Intrinsics.areEqual(item.getAppuser_id(), fragment.getCastState().getUserId()));
                    popupMenu.getMenu().getItem(2).setVisible(!kotlin.jvm.internal.Intrinsics.areEqual(item.getAppuser_id(), fragment.getCastState().getUserId()));
                    popupMenu.getMenu().getItem(3).setVisible(!kotlin.jvm.internal.Intrinsics.areEqual(item.getAppuser_id(), fragment.getCastState().getUserId()));
                    // Menu picks go to CommentMenuItemListener with kind 2 for this post.
                    popupMenu.setOnMenuItemClickListener(new CommentMenuItemListener(fragment, item, 2));
                    popupMenu.show();
                }
                return;
            }
            case 2: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "$item");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(postViewHolder, "this$0");
                // Only a has_like of exactly FALSE takes the like branch, and a null flag goes to
                // the unlike branch. Example: flag FALSE with count 3 becomes TRUE with 4; flag
                // null with count 3 becomes FALSE with 2. A null count is read as 0 when liking
                // and as 1 when unliking, so it ends at 1 or at 0.
                if (kotlin.jvm.internal.Intrinsics.areEqual(item.getHas_like(), Boolean.FALSE)) {
                    item.setHas_like(Boolean.TRUE);
                    Integer likes_count = item.getLikes_count();
                    item.setLikes_count(Integer.valueOf((likes_count != null ? likes_count.intValue() : 0) + 1));
                    PostDetailListener listener = postViewHolder.listener;
                    if (listener != null) {
                        PostDetailFragmentV2 fragment = (PostDetailFragmentV2) listener;
                        // Copies the new flag and count into the fragment's currentPost so that
                        // copy matches the row; a null currentPost is skipped.
                        Post post = fragment.currentPost;
                        if (post != null) {
                            post.setHas_like(item.getHas_like());
                        }
                        Post currentPost = fragment.currentPost;
                        if (currentPost != null) {
                            currentPost.setLikes_count(item.getLikes_count());
                        }
                        // The view model's likeSource gets the post id only when the id is
                        // present; without an id the change stays local.
                        Number id = item.getId();
                        if (id != null) {
                            int idValue = id.intValue();
                            fragment.getViewModel().likeSource.setValue(idValue);
                        }
                    }
                    // Only liking animates the icon; unliking just redraws.
                    ImageView imageView = postViewHolder.binding.likeIcon;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageView, "likeIcon");
                    AppUtils.animateScale(imageView, 1.1f);
                } else {
                    item.setHas_like(Boolean.FALSE);
                    Integer likes_count = item.getLikes_count();
                    item.setLikes_count(Integer.valueOf((likes_count != null ? likes_count.intValue() : 1) - 1));
                    PostDetailListener listener = postViewHolder.listener;
                    if (listener != null) {
                        PostDetailFragmentV2 fragment = (PostDetailFragmentV2) listener;
                        Post post = fragment.currentPost;
                        if (post != null) {
                            post.setHas_like(item.getHas_like());
                        }
                        Post currentPost = fragment.currentPost;
                        if (currentPost != null) {
                            currentPost.setLikes_count(item.getLikes_count());
                        }
                        Number id = item.getId();
                        if (id != null) {
                            int idValue = id.intValue();
                            fragment.getViewModel().unlikeSource.setValue(idValue);
                        }
                    }
                }
                // Runs after both branches, with or without a listener, so the row always shows
                // the new count and icon.
                postViewHolder.bindLikes(item);
                return;
            }
            case 3: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "$item");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(postViewHolder, "this$0");
                // Taps on posts whose type is not exactly FILE are ignored.
                if (kotlin.jvm.internal.Intrinsics.areEqual(item.getType(), "FILE")) {
                    PostDetailListener listener = postViewHolder.listener;
                    if (listener != null) {
                        ((PostDetailFragmentV2) listener).openPostAction(item);
                    }
                }
                return;
            }
            // The shared id and the shared URL come from the fragment's currentPost, not from the
            // clicked item. The share count source gets 0 when there is no current post or no id.
            default: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(postViewHolder, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "$item");
                PostDetailListener listener = postViewHolder.listener;
                if (listener != null) {
                    PostDetailFragmentV2 fragment = (PostDetailFragmentV2) listener;
                    PostDetailViewModelV2 viewModel = fragment.getViewModel();
                    Post post = fragment.currentPost;
                    Integer id;
                    // The share count is set before the chooser opens, so it is recorded even if
                    // opening the chooser fails.
                    viewModel.shareCountSource.setValue((post == null || (id = post.getId()) == null) ? 0 : id.intValue());
                    Post sharedPost = fragment.currentPost;
                    String url_share = sharedPost != null ? sharedPost.getUrl_share() : null;
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.TEXT", "" + url_share);
                    // Any exception from starting the chooser is printed, and a long snackbar with
                    // fixed background and text colours is shown on the recycler instead.
                    try {
                        fragment.startActivity(Intent.createChooser(intent, fragment.getString(2132018355)));
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        View root = fragment.getBinding().recycler;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "recycler");
                        String string = fragment.getString(2132017584);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        Snackbar snackbar = Snackbar.make(root, string, Snackbar.LENGTH_LONG);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(snackbar, "make(...)");
                        snackbar.getView().setBackgroundColor(androidx.core.content.ContextCompat.getColor(root.getContext(), 2131100794));
                        snackbar.setTextColor(androidx.core.content.ContextCompat.getColor(root.getContext(), 2131100797));
                        snackbar.show();
                        return;
                    }
                }
                return;
            }
        }
    }

    /**
     * Sets the same fields as the other constructor with the first two arguments swapped, so
     * either order gives an identical listener.
     */
    public PostActionListener(Post post, PostViewHolder postViewHolder, int i) {
        this.kind = i;
        this.item = post;
        this.holder = postViewHolder;
    }
}
