/*
 * Handles two kinds of results for the live screen, and the `kind` value chosen at construction
 * decides which. Kind 0 takes a comment-polling result. It updates the view count, merges the
 * polled comments into the adapter's list, may show one private message to the current user as a
 * dialog, sets chat visibility, and then schedules the next poll. Any other kind takes the result
 * of sending a comment. On success it moves that comment to the end of the list, and it drives the
 * loading indicator for every status. Both paths read and write state held on the shared
 * `LiveFragment`.
 */
package com.garreno.app.ui.main.community.live;

import com.garreno.app.api.Resource;

import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;

import com.garreno.app.api.Resource$Status;
import com.garreno.persistence.model.CommentsPollingData;
import com.garreno.persistence.model.LivePrivateMessage;
import com.garreno.persistence.model.PostComment;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import dialogs.CancelClickListener;
import app.ui.listeners.DialogClickListener;
import app.comment.LiveFragmentRunnable;
import app.util.media.AppUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

public final class LiveFragmentObserver implements Observer {
    /**
     * Selects the branch in onChanged. 0 means a polling result, and every other value means a
     * sent-comment result.
     */
    public final int kind;
    public final LiveFragment fragment;

    public LiveFragmentObserver(LiveFragment liveFragment, int kind) {
        this.kind = kind;
        this.fragment = liveFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int kind = this.kind;
        LiveFragment fragment = this.fragment;
        Resource resource = (Resource) obj;
        switch (kind) {
            case 0: {
                // Loading and error results of a poll are dropped here without scheduling another
                // poll.
                if (resource.status != Resource$Status.SUCCESS) {
                    return;
                }
                CommentsPollingData commentsPollingData = (CommentsPollingData) resource.data;
                // A successful result with null data also returns without scheduling a poll.
                if (commentsPollingData != null) {
                    // In picture-in-picture mode every view update is skipped, but the next poll
                    // is still scheduled below.
                    if (!fragment.isInPipMode()) {
                        TextView textView = fragment.getBinding().viewCount;
                        Integer viewsCount = commentsPollingData.getViews_count();
                        textView.setText(AppUtils.formatCount(viewsCount != null ? viewsCount.intValue() : 0, true));
                        ArrayList<PostComment> comments = commentsPollingData.getComments();
                        if (comments == null) {
                            comments = new ArrayList<>();
                        }
                        ListAdapter adapter = fragment.commentsAdapter;
                        List currentList;
                        List mutableList;
                        if (adapter != null && (currentList = adapter.getCurrentList()) != null) {
                            mutableList = CollectionsKt.toMutableList((Collection) currentList);
                        } else {
                            mutableList = new ArrayList();
                        }
                        // This size is taken before the polled comments are appended. For example,
                        // with 10 comments listed and 3 polled, the callback receives 10.
                        int size = mutableList.size();
                        List list = CollectionsKt.toMutableList(new ArrayList(mutableList));
                        list.addAll(comments);
                        ListAdapter submitAdapter = fragment.commentsAdapter;
                        if (submitAdapter != null) {
                            LiveAppendCommentsPage appendCommentsPage = new LiveAppendCommentsPage(fragment, size);
                            // Keyed by id in a LinkedHashMap, a comment polled again replaces the
                            // listed one (its age or likes may have changed) at its original
                            // position; the callback receives the pre-append size.
                            LinkedHashMap byId = new LinkedHashMap();
                            for (Object comment : list) {
                                // Comments with a null id all share one key, so only the last of
                                // them is kept.
                                byId.put(((PostComment) comment).getId(), comment);
                            }
                            submitAdapter.submitList(new ArrayList(byId.values()), new LiveFragmentRunnable(appendCommentsPage, 5));
                        }
                        Iterable messages = commentsPollingData.getMessages();
                        if (messages != null) {
                            Iterator iterator = messages.iterator();
                            while (iterator.hasNext()) {
                                LivePrivateMessage livePrivateMessage = (LivePrivateMessage) iterator.next();
                                // Only messages addressed to the user id in the fragment's cast
                                // state are shown. `pendingComments` holds the ids already shown,
                                // so a message is shown once.
                                if (livePrivateMessage != null && Objects.equals(livePrivateMessage.getTo_appuser_id(), fragment.getCastState().getUserId())) {
                                    ArrayList pendingComments = fragment.pendingComments;
                                    if (!CollectionsKt.contains(pendingComments, livePrivateMessage.getId()) && fragment.isStarted) {
                                        Dialog dialog = fragment.pipListener;
                                        // After `show()` the new dialog is showing, so later
                                        // messages in the same poll fail this check. At most one
                                        // dialog opens per poll. A skipped message is not
                                        // recorded, so it is tried again on a later poll.
                                        if ((dialog == null || !dialog.isShowing()) && !fragment.requireActivity().isFinishing()) {
                                            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(fragment.requireContext())
                                                    .setTitle(fragment.getString(2132017525) + fragment.getResources().getString(2132017215))
                                                    .setMessage(String.valueOf(livePrivateMessage.getMessage()))
                                                    .setCancelable(false);
                                            String url = livePrivateMessage.getUrl();
                                            // A message with a non-empty URL gets two buttons, and
                                            // the positive one is handed the message. Without a
                                            // URL there is a single dismissing button.
                                            if (url != null && url.length() != 0) {
                                                builder.setPositiveButton(fragment.getString(2132018173), new DialogClickListener(2, livePrivateMessage, fragment));
                                                builder.setNegativeButton(fragment.getString(2132017301), new CancelClickListener(13));
                                            } else {
                                                builder.setPositiveButton(fragment.getString(2132018168), new CancelClickListener(12));
                                            }
                                            fragment.pipListener = builder.show();
                                            Integer id = livePrivateMessage.getId();
                                            // The id is recorded only after the dialog opens. A
                                            // null id is stored as 0.
                                            pendingComments.add(Integer.valueOf(id != null ? id.intValue() : 0));
                                        }
                                    }
                                }
                            }
                        }
                        Boolean hide = commentsPollingData.getHide();
                        // A missing hide flag counts as false.
                        fragment.updateChatVisibility(hide != null ? hide.booleanValue() : false);
                    }
                    fragment.schedulePolling(commentsPollingData.getRefreshInMillis());
                    return;
                }
                return;
            }
            default: {
                // Result of sending a comment.
                switch (resource.status) {
                    case SUCCESS: {
                        PostComment postComment = (PostComment) resource.data;
                        // A success with null data changes nothing, so the loading indicator stays
                        // as it was.
                        if (postComment == null) {
                            break;
                        }
                        ListAdapter adapter = fragment.commentsAdapter;
                        List currentList;
                        List mutableList;
                        if (adapter != null && (currentList = adapter.getCurrentList()) != null) {
                            mutableList = CollectionsKt.toMutableList((Collection) currentList);
                        } else {
                            mutableList = new ArrayList();
                        }
                        List list = CollectionsKt.toMutableList(new ArrayList(mutableList));
                        // Removing an equal comment first and then appending moves an already
                        // listed comment to the end instead of listing it twice. A new comment is
                        // simply appended.
                        list.remove(postComment);
                        list.add(postComment);
                        ListAdapter submitAdapter = fragment.commentsAdapter;
                        if (submitAdapter != null) {
                            submitAdapter.submitList(list, new LiveFragmentRunnable(fragment, 3));
                        }
                        FragmentActivity activity = fragment.requireActivity();
                        AppUtils.hideKeyboard(activity);
                        fragment.getBinding().loading.hide();
                        break;
                    }
                    case LOADING:
                        fragment.getBinding().loading.show();
                        break;
                    case ERROR:
                        // An error result with a null error leaves the loading indicator showing.
                        if (resource.error == null) {
                            break;
                        }
                        fragment.getBinding().loading.hide();
                        break;
                    default:
                        break;
                }
                return;
            }
        }
    }
}
