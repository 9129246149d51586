/*
 * Shows post comments in a RecyclerView through a `ListAdapter`, which diffs each submitted list
 * with `PostCommentDiffCallback`. Items with id -1 get a loading row. All other items get a full
 * comment row, whose binding is built from looked-up child views and bound by `CommentRowBinder`.
 * The listener and session manager are kept so the view holders and the binder can reach them
 * through this adapter.
 */
package com.garreno.app.ui.main.community.post_detail_v2;

import util.ViewLookup;

import app.postdetail.CommentViewHolder;
import app.postdetail.CommentViewHolder2;
import app.postdetail.PostCommentActionListener;
import app.postdetail.PostCommentDiffCallback;

import app.session.SessionManager2;

import app.ui.binding.CommentItemBinding2;
import app.ui.binding.LoadingBinding;

import app.ui.listeners.CallbackRunnable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.garreno.persistence.model.PostComment;
import com.google.android.material.card.MaterialCardView;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CommentsListAdapter extends ListAdapter<PostComment, RecyclerView.ViewHolder> {
    public final PostCommentActionListener listener;
    public final SessionManager2 sessionManager;

    public CommentsListAdapter(PostCommentActionListener listener, SessionManager2 sessionManager) {
        super(new PostCommentDiffCallback());
        this.listener = listener;
        this.sessionManager = sessionManager;
    }

    /**
     * Gives the id of the last listed comment, or null when the list is empty or reading the id
     * throws.
     */
    public final Integer getLastCommentId() {
        Integer id;
        try {
            List currentList = getCurrentList();
            id = ((PostComment) CollectionsKt.last(CollectionsKt.toMutableList((Collection) currentList))).getId();
        } catch (Exception e) {
            // an empty list has no comment id
            id = null;
        }
        return id;
    }

    public final void submitComments(List<PostComment> comments, kotlin.jvm.functions.Function0<kotlin.Unit> callback) {
        // The `LinkedHashSet` drops any comment equal to an earlier one and keeps the order of
        // first occurrence. The callback is wrapped to run once the diff has been applied.
        submitList(CollectionsKt.toList(new LinkedHashSet(comments)), new CallbackRunnable(1, callback));
    }

    @Override
    public final long getItemId(int position) {
        Integer id = ((PostComment) getItem(position)).getId();

        // `Integer.hashCode` is the int value itself, so id 42 gives item id 42. A null id gives
        // 0.
        return id != null ? id.hashCode() : 0L;
    }

    @Override
    public final int getItemViewType(int position) {
        Integer id = ((PostComment) getItem(position)).getId();

        // The id -1 marks the loading placeholder, which gets view type 1. Every other id, null
        // included, gets type 0.
        return (id != null && id == -1) ? 1 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CommentViewHolder2) {
            CommentViewHolder2 viewHolder = (CommentViewHolder2) holder;
            PostComment comment = (PostComment) getItem(position);
            // binds the comment row and its replies (CommentsListAdapterViewHolderBind)
            CommentRowBinder.bind(viewHolder, comment, this);
        } else if (holder instanceof CommentViewHolder) {
            CommentViewHolder loadingHolder = (CommentViewHolder) holder;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 inflates a comment row. Any other type gets the loading layout.
        if (viewType == 0) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(2131558670, parent, false);
            // `missingId` always holds the id being looked up, so if a lookup returns null, the
            // exception names that child.
            int missingId = 2131362110;
            TextView textView = (TextView) ViewLookup.findChildViewById(2131362110, inflate);
            if (textView != null) {
                missingId = 2131362116;
                ImageView imageView = (ImageView) ViewLookup.findChildViewById(2131362116, inflate);
                if (imageView != null) {
                    missingId = 2131362117;
                    if (((MaterialCardView) ViewLookup.findChildViewById(2131362117, inflate)) != null) {
                        ConstraintLayout rootLayout = (ConstraintLayout) inflate;
                        missingId = 2131362498;
                        ImageView imageView2 = (ImageView) ViewLookup.findChildViewById(2131362498, inflate);
                        if (imageView2 != null) {
                            missingId = 2131362500;
                            TextView textView2 = (TextView) ViewLookup.findChildViewById(2131362500, inflate);
                            if (textView2 != null) {
                                missingId = 2131362503;
                                ImageView imageView3 = (ImageView) ViewLookup.findChildViewById(2131362503, inflate);
                                if (imageView3 != null) {
                                    missingId = 2131362504;
                                    LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewLookup.findChildViewById(2131362504, inflate);
                                    if (linearLayoutCompat != null) {
                                        missingId = 2131362506;
                                        TextView textView3 = (TextView) ViewLookup.findChildViewById(2131362506, inflate);
                                        if (textView3 != null) {
                                            missingId = 2131362759;
                                            ImageView imageView4 = (ImageView) ViewLookup.findChildViewById(2131362759, inflate);
                                            if (imageView4 != null) {
                                                missingId = 2131362873;
                                                LinearLayout linearLayout = (LinearLayout) ViewLookup.findChildViewById(2131362873, inflate);
                                                if (linearLayout != null) {
                                                    missingId = 2131362874;
                                                    TextView textView4 = (TextView) ViewLookup.findChildViewById(2131362874, inflate);
                                                    if (textView4 != null) {
                                                        missingId = 2131362955;
                                                        View childView = ViewLookup.findChildViewById(2131362955, inflate);
                                                        if (childView != null) {
                                                            missingId = 2131363089;
                                                            TextView textView5 = (TextView) ViewLookup.findChildViewById(2131363089, inflate);
                                                            if (textView5 != null) {
                                                                missingId = 2131363134;
                                                                TextView textView6 = (TextView) ViewLookup.findChildViewById(2131363134, inflate);
                                                                if (textView6 != null) {
                                                                    missingId = 2131363138;
                                                                    ImageView imageView5 = (ImageView) ViewLookup.findChildViewById(2131363138, inflate);
                                                                    if (imageView5 != null) {
                                                                        // The binding is built only when every required
                                                                        // child is found.
                                                                        return new CommentViewHolder2(this, listener, new CommentItemBinding2(rootLayout, textView, imageView, imageView2, textView2, imageView3, linearLayoutCompat, textView3, imageView4, linearLayout, textView4, childView, textView5, textView6, imageView5));
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached when any required child is absent. The view's resource name is put in the
            // message.
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
        } else {
            LoadingBinding loadingBinding = LoadingBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
            return new CommentViewHolder(loadingBinding.rootView);
        }
    }
}
