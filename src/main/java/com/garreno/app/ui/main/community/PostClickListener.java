/*
 * Handles taps on a community post item, choosing the behaviour from the type number fixed at
 * construction. Each branch reads the post and its view holder and hands off to the holder's
 * callback. It either calls openPostDetail or calls BaseCommunityFragment methods for post
 * actions, inline video, call-to-action links and sharing. Branches that cast the callback assume
 * it is a BaseCommunityFragment, and a null callback makes every branch do nothing. Positions are
 * read with getBindingAdapterPosition at click time, so they reflect the item's current adapter
 * slot.
 */
package com.garreno.app.ui.main.community;

import app.ui.binding.CardDetailBinding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.garreno.app.R;
import com.garreno.app.ui.main.MainFragment;
import com.garreno.app.ui.main.product_detail.web_videoplayer.WebVideoPlayerFragment;
import com.garreno.app.utils.views.CustomBottomNavigation;
import com.garreno.persistence.model.Action;
import com.garreno.persistence.model.Post;

import app.community.actions.CommunityCallback;
import app.community.actions.CommunityPostCallback;
import kotlin.jvm.internal.Intrinsics;
import app.community.actions.PostAdapter;
import app.community.actions.PostViewHolder;

import app.util.IntentUtils;
import kotlin.text.StringsKt;

public final class PostClickListener implements View.OnClickListener {

    /**
     * Selects the onClick branch: 0 to 7 have their own handling, and any other value opens the
     * post detail like 0.
     */
    public final int type;
    public final Post post;
    public final PostViewHolder holder;


    /**
     * Same as the other constructor, which takes holder and post in the opposite order.
     */
    public PostClickListener(Post post, PostViewHolder holder, int action) {
        this.type = action;
        this.post = post;
        this.holder = holder;
    }

    /**
     * Cases 0, 3 and 6 and the default behave alike, opening the post detail at the holder's
     * position with false and -1.
     */
    @Override
    public final void onClick(View v) {
        int action = this.type;
        Post mData = this.post;
        PostViewHolder holder = this.holder;
        switch (action) {
            case 0: {
                // The callback is read from the holder on each click rather than stored here, so a
                // callback set on the holder later still applies.
                CommunityCallback callback = holder.callback;
                if (callback != null) {
                    callback.openPostDetail(holder.getBindingAdapterPosition(), mData, false, -1);
                }
                return;
            }

            case 1: {
                CommunityCallback callback = holder.callback;
                if (callback != null) {
                    holder.getBindingAdapterPosition();
                    ((BaseCommunityFragment) callback).openPostAction(mData);
                }
                return;
            }

            case 2: {
                Action postAction = mData.getAction();
                CommunityCallback callback = holder.callback;
                Boolean bool = null;
                // Access is granted only when the action's can_access is exactly TRUE; a missing
                // action or a null or false flag falls back to the post action instead of playing.
                if (postAction == null || !Intrinsics.areEqual(postAction.getCan_access(), Boolean.TRUE)) {
                    if (callback != null) {
                        holder.getBindingAdapterPosition();
                        ((BaseCommunityFragment) callback).openPostAction(mData);
                    }
                    return;
                } else {
                    // Plays the post's video inline in this item's container
                    PostAdapter postAdapter = holder.adapter;
                    // Removes the player left by the previous inline play, found through the
                    // position recorded at the end of this branch.
                    Integer num = postAdapter.getLastClickedId();
                    if (num != null && callback != null) {
                        ((BaseCommunityFragment) callback).removeVideoPlayerIfPresent(num);
                    }
                    if (callback != null) {
                        int containerId = holder.container.getId();
                        holder.getBindingAdapterPosition();
                        BaseCommunityFragment fragment = (BaseCommunityFragment) callback;
                        // Any player still attached under the shared tag is removed first, so the
                        // new player does not stack on top of an old one.
                        Fragment existing = fragment.getChildFragmentManager().findFragmentByTag("video_player_fragment_community");
                        if (existing != null) {
                            FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                            FragmentTransaction backStackRecord = childFragmentManager.beginTransaction();
                            backStackRecord.remove(existing);
                            backStackRecord.commit();
                        }
                        MainFragment parentMainFragment = fragment.getParentMainFragment();
                        // When the parent main fragment takes the video for casting, no inline
                        // player is added and bool stays null, so the last-clicked position is
                        // left unchanged.
                        if (parentMainFragment == null || !parentMainFragment.handleCastPlayer(null, mData)) {
                            WebVideoPlayerFragment webVideoPlayerFragment = fragment.webVideoPlayerFragment;
                            // The player fragment is created once and kept on the fragment, then
                            // reused with only its url_param argument replaced for the new post.
                            if (webVideoPlayerFragment == null) {
                                Action currentAction = mData.getAction();
                                String url = currentAction != null ? currentAction.getUrl() : null;
                                WebVideoPlayerFragment newFragment = new WebVideoPlayerFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("url_param", url);
                                newFragment.setArguments(bundle);
                                fragment.webVideoPlayerFragment = newFragment;
                            } else {
                                Action currentAction = mData.getAction();
                                // On reuse the URL is kept on the player fragment and copied into
                                // a fresh argument bundle under url_param.
                                webVideoPlayerFragment.url = String.valueOf(currentAction != null ? currentAction.getUrl() : null);
                                Bundle bundle = new Bundle();
                                bundle.putString("url_param", webVideoPlayerFragment.url);
                                webVideoPlayerFragment.setArguments(bundle);
                            }
                            FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                            FragmentTransaction backStackRecord = childFragmentManager.beginTransaction();
                            WebVideoPlayerFragment playerFragment = fragment.webVideoPlayerFragment;
                            if (playerFragment == null) {
                                playerFragment = new WebVideoPlayerFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("url_param", null);
                                playerFragment.setArguments(bundle);
                            }
                            // Adds the player into this item's own container under the fixed tag,
                            // which is how the lookup above finds it on the next tap.
                            backStackRecord.add(containerId, playerFragment, "video_player_fragment_community");
                            // commit schedules the transaction rather than running it at once; the
                            // earlier removal was committed first, so it is applied before this
                            // add.
                            backStackRecord.commit();
                            bool = Boolean.TRUE;
                        }
                    }
                    // True only once a player was actually added; then the position is recorded
                    // for the removal step on the next tap and the frame is hidden.
                    if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
                        postAdapter.setLastClickedId(holder.getBindingAdapterPosition());
                        CardDetailBinding cardDetailBinding = holder.binding;
                        FrameLayout frameLayout = cardDetailBinding != null ? cardDetailBinding.extraBadgeFrame : null;
                        // The binding can be null, in which case there is no frame to hide.
                        if (frameLayout == null) {
                            return;
                        }
                        // Hides the extra frame while the video occupies the item.
                        frameLayout.setVisibility(View.GONE);
                    }
                }
                return;
            }

            case 3: {
                CommunityCallback callback = holder.callback;
                if (callback != null) {
                    callback.openPostDetail(holder.getBindingAdapterPosition(), mData, false, -1);
                }
                return;
            }

            case 4: {
                // Taps on a hidden view are ignored.
                if (v.getVisibility() == View.VISIBLE) {
                    Action postAction = mData.getAction();
                    CommunityCallback callback = holder.callback;
                    // Same access rule as the video branch: without an action whose can_access is
                    // TRUE, the post action opens.
                    if (postAction == null || !Intrinsics.areEqual(postAction.getCan_access(), Boolean.TRUE)) {
                        if (callback != null) {
                            holder.getBindingAdapterPosition();
                            ((BaseCommunityFragment) callback).openPostAction(mData);
                            return;
                        }
                        return;
                    } else if (callback != null) {
                        int bindingAdapterPosition = holder.getBindingAdapterPosition();
                        BaseCommunityFragment fragment = (BaseCommunityFragment) callback;
                        String call_to_action_link = mData.getCall_to_action_link();
                        // A null or empty call-to-action link opens the detail; any other link,
                        // already known to be non-null here, is opened as a URL from the hosting
                        // activity.
                        if (call_to_action_link == null || call_to_action_link.length() == 0) {
                            fragment.openPostDetail(bindingAdapterPosition, mData, false, -1);
                            return;
                        }
                        String link = String.valueOf(mData.getCall_to_action_link());
                        FragmentActivity requireActivity = fragment.requireActivity();
                        IntentUtils.openUrl(requireActivity, link);
                        return;
                    } else {
                        return;
                    }
                }
                return;
            }

            case 5: {
                CommunityCallback callback = holder.callback;
                if (callback != null) {
                    holder.getBindingAdapterPosition();
                    BaseCommunityFragment fragment = (BaseCommunityFragment) callback;
                    CommunityViewModel viewModel = fragment.getViewModel();
                    Integer postId = mData.getId();
                    // Sets the share-count trigger before showing the chooser, so the request goes
                    // out even if the chooser fails; a post without an id is sent as 0.
                    viewModel.shareCountResponseSource.setValue(postId != null ? postId.intValue() : 0);
                    String url_share = mData.getUrl_share();
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.TEXT", url_share + "");
                    try {
                        // The chooser lets the user pick the target app; any exception from
                        // starting it is caught below.
                        fragment.startActivity(Intent.createChooser(intent, fragment.getString(R.string.share)));
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        // On failure the share_error message goes to the community listeners in
                        // black, with a callback that does nothing, plus the bottom navigation, or
                        // null when there is no parent main fragment.
                        CommunityPostCallback baseCommunityListeners = fragment.getBaseCommunityListeners();
                        String string = fragment.getString(R.string.share_error);
                        MainFragment parentMainFragment = fragment.getParentMainFragment();
                        CustomBottomNavigation customBottomNavigation = parentMainFragment != null ? parentMainFragment.getMainBinding().bottomNavigationView : null;
                        baseCommunityListeners.onItemAction(string, R.color.black, snackbar -> kotlin.Unit.INSTANCE, customBottomNavigation);
                        return;
                    }
                } else {
                    return;
                }
            }

            case 6: {
                CommunityCallback callback = holder.callback;
                if (callback != null) {
                    callback.openPostDetail(holder.getBindingAdapterPosition(), mData, false, -1);
                    return;
                }
                return;
            }

            case 7: {
                Action postAction = mData.getAction();
                // Compares the action type to IMAGE case-sensitively; a missing action or type
                // counts as not an image and opens the post action.
                boolean isImage = StringsKt.equals(postAction != null ? postAction.getType() : null, "IMAGE", false);
                CommunityCallback callback = holder.callback;
                if (isImage) {
                    if (callback != null) {
                        callback.openPostDetail(holder.getBindingAdapterPosition(), mData, false, -1);
                        return;
                    }
                    return;
                } else if (callback != null) {
                    holder.getBindingAdapterPosition();
                    ((BaseCommunityFragment) callback).openPostAction(mData);
                    return;
                } else {
                    return;
                }
            }

            default: {
                CommunityCallback callback = holder.callback;
                if (callback != null) {
                    callback.openPostDetail(holder.getBindingAdapterPosition(), mData, false, -1);
                    return;
                }
                return;
            }
        }
    }

    public PostClickListener(PostViewHolder holder, Post post, int action) {
        this.type = action;
        this.holder = holder;
        this.post = post;
    }
}
