/*
 * Shows a list of users, each row with an avatar and a verified badge, and diffs the list with
 * UserDiffCallback. onCreateViewHolder inflates the row and finds its three required child views,
 * throwing if any of them is absent. onBindViewHolder fills a row from the user at that position
 * and sets its click handler. Each holder receives the adapter's UserClickListener.
 */
package app.postdetail;

import app.ui.binding.UserItemBinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.garreno.persistence.model.User;
import com.google.android.material.card.MaterialCardView;

import clicks.ButtonClickListener;
import app.util.media.AppUtils;

public final class UserListAdapter extends ListAdapter {
    public final UserClickListener listener;

    public UserListAdapter(UserClickListener userClickListener) {
        super(new UserDiffCallback());
        this.listener = userClickListener;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        // Holders of any other type are left unbound.
        if (holder instanceof UserViewHolder) {
            UserViewHolder userViewHolder = (UserViewHolder) holder;
            Object itemObject = getItem(i);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(itemObject, "getItem(...)");
            User item = (User) itemObject;
            // The click listener is set on each bind, replacing the one set for an earlier user
            // shown in this recycled row.
            userViewHolder.itemView.setOnClickListener(new ButtonClickListener(userViewHolder, 14));
            UserItemBinding userItemBinding = userViewHolder.binding;
            ImageView imageView = (ImageView) userItemBinding.newCommentBottomUserAvatar;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageView, "newCommentBottomUserAvatar");
            // Loads the user's image into the avatar with a fixed placeholder resource.
            AppUtils.loadImage(imageView, String.valueOf(item.getImage()), null, 2131231292, false);
            ((ImageView) userItemBinding.verifiedIcon).setVisibility(java.util.Objects.equals(item.getVerified(), Boolean.TRUE) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Inflated with attachToRoot false, since RecyclerView adds the row view itself; the root
        // must be a LinearLayout.
        View view = android.view.LayoutInflater.from(parent.getContext()).inflate(2131558698, parent, false);
        LinearLayout linearLayout = (LinearLayout) view;
        // Id of the child view currently being looked up, reported if it is missing.
        int missingId = com.garreno.app.R.id.new_comment_bottom_user_avatar;
        // missingId is updated before each lookup, so the exception names the first view not
        // found. Example: if the avatar is found but the image container is missing, the message
        // names new_comment_bottom_user_image_container.
        ImageView imageView = (ImageView) util.ViewLookup.findChildViewById(com.garreno.app.R.id.new_comment_bottom_user_avatar, view);
        if (imageView != null) {
            missingId = com.garreno.app.R.id.new_comment_bottom_user_image_container;
            MaterialCardView materialCardView = (MaterialCardView) util.ViewLookup.findChildViewById(com.garreno.app.R.id.new_comment_bottom_user_image_container, view);
            if (materialCardView != null) {
                missingId = com.garreno.app.R.id.verified_icon;
                ImageView verifiedIcon = (ImageView) util.ViewLookup.findChildViewById(com.garreno.app.R.id.verified_icon, view);
                if (verifiedIcon != null) {
                    UserItemBinding userItemBinding = new UserItemBinding(linearLayout, linearLayout, imageView, materialCardView, verifiedIcon);
                    return new UserViewHolder(this.listener, userItemBinding);
                }
            }
        }
        // getResourceName turns the id into its full resource name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}
