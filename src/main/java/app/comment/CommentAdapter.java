/*
 * Shows PostComment items in a RecyclerView, with an item whose id is -1 drawn as a loading
 * footer. DiffUtil compares lists through the ItemCallback given to the constructor;
 * getItemViewType picks type 0 or 1, onCreateViewHolder builds a CommentViewHolder or
 * FooterViewHolder for it, and onBindViewHolder fills only comment holders from getCurrentList.
 */
package app.comment;

import util.ViewLookup;
import kotlin.jvm.internal.Intrinsics;
import app.ui.binding.LoadingBinding;
import app.ui.binding.SummaryBinding;
import app.util.media.AppUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.DiffUtil.ItemCallback;

import com.garreno.persistence.model.PostComment;
import com.garreno.persistence.model.User;
import com.google.android.material.card.MaterialCardView;

import java.util.List;

public final class CommentAdapter extends ListAdapter {
    @Override
    public void onCurrentListChanged(List previousList, List currentList) {
        // Only the null checks run; no other work follows a list change.
        Intrinsics.checkNotNullParameter(previousList, "previousList");
        Intrinsics.checkNotNullParameter(currentList, "currentList");
    }

    @Override
    public long getItemId(int position) {
        // A null id becomes 0, so id 42 gives 42 while two comments without ids both give 0.
        Integer id = ((PostComment) getCurrentList().get(position)).getId();
        return id != null ? (long) id : 0;
    }

    // Items with id -1 are shown as the footer.
    @Override
    public int getItemViewType(int position) {
        Integer id = ((PostComment) getCurrentList().get(position)).getId();
        // Null ids and every id other than -1 give type 0.
        return (id != null && id == -1) ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (holder instanceof CommentViewHolder) {
            CommentViewHolder vh = (CommentViewHolder) holder;
            PostComment comment = (PostComment) getCurrentList().get(position);
            // A null entry leaves the reused holder showing whatever it held before.
            if (comment == null) return;

            User appuser = comment.getAppuser();
            SummaryBinding binding = vh.binding;

            // The binding's afterSeparator field is the avatar view and separator is the verified
            // badge; value receives the user name and label the comment text.
            ImageView avatar = (ImageView) binding.afterSeparator;
            Intrinsics.checkNotNullExpressionValue(avatar, "commentUserAvatar");
            AppUtils.loadImage(
                avatar,
                String.valueOf(appuser != null ? appuser.getImage() : null),
                null,
                2131231291,
                false
            );

            String name = appuser != null ? appuser.getName() : null;
            binding.value.setText(name);

            ImageView verified = (ImageView) binding.separator;
            User verifiedUser = comment.getAppuser();
            // The badge shows only when getVerified is Boolean.TRUE; a missing user, a null flag
            // or false hides it with GONE, so it takes no space.
            int vis = (verifiedUser != null && Intrinsics.areEqual(verifiedUser.getVerified(), Boolean.TRUE))
                ? View.VISIBLE : View.GONE;
            verified.setVisibility(vis);

            binding.label.setText(comment.getComment());
        } else if (holder instanceof FooterViewHolder) {
            // Footer holders get no data bound.
            FooterViewHolder fh = (FooterViewHolder) holder;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        // Type 0 inflates the comment row and looks up each required child in turn; missingId is
        // advanced before each lookup, so when one returns null the exception names the first view
        // that was absent.
        if (viewType == 0) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(2131558669, parent, false);

            int missingId = 2131362110;
            TextView comment =
                    (TextView) ViewLookup.findChildViewById(2131362110, itemView);
            if (comment != null) {
                missingId = 2131362116;
                ImageView commentUserAvatar =
                        (ImageView) ViewLookup.findChildViewById(2131362116, itemView);
                if (commentUserAvatar != null) {
                    missingId = 2131362117;
                    MaterialCardView imageSelected =
                            (MaterialCardView) ViewLookup.findChildViewById(2131362117, itemView);
                    if (imageSelected != null) {
                        // The inflated root itself is cast to ConstraintLayout and passed twice to
                        // SummaryBinding.
                        ConstraintLayout root = (ConstraintLayout) itemView;
                        missingId = 2131363134;
                        TextView summaryValue =
                                (TextView) ViewLookup.findChildViewById(2131363134, itemView);
                        if (summaryValue != null) {
                            missingId = 2131363138;
                            ImageView verifiedBadge =
                                    (ImageView) ViewLookup.findChildViewById(2131363138, itemView);
                            if (verifiedBadge != null) {
                                SummaryBinding b = new SummaryBinding(
                                        root, comment, commentUserAvatar, imageSelected, root, summaryValue, verifiedBadge
                                );
                                return new CommentViewHolder(b);
                            }
                        }
                    }
                }
            }

            String id = itemView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(id));
        }

        // Every other view type gets a footer built from LoadingBinding, holding its root view.
        LoadingBinding footer = LoadingBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent);
        return new FooterViewHolder(footer.rootView);
    }

    /**
     * The callback decides which items and contents DiffUtil treats as unchanged when a new list
     * arrives.
     */
    public CommentAdapter(ItemCallback diffCallback) {
        super(diffCallback);
    }
}
