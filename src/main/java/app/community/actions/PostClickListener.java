/*
 * Click handler for a post card with two roles, picked by which constructor is used. Mode 0 opens
 * the options menu on the card's extra icon, showing each item according to the session's user id
 * and admin flag, and passes the chosen item to PostMenuListener. Mode 1 toggles the like: it
 * sends the post id to the host fragment's like or unlike source, takes the new count from the
 * adapter and swaps the heart icon at once, without waiting for any reply.
 */
package app.community.actions;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import app.ui.binding.CardDetailBinding;
import app.util.media.AppUtils;
import com.garreno.app.R;
import com.garreno.app.ui.main.community.BaseCommunityFragment;
import com.garreno.persistence.model.Post;
import app.session.SessionManager2;
import kotlin.jvm.internal.Intrinsics;

public final class PostClickListener implements View.OnClickListener {
    public final int mode;
    public final Post post;
    public final PostViewHolder holder;
    public final PostAdapter adapter;

    /**
     * Argument order alone picks the mode: (post, holder, adapter) gives the like toggle, and
     * (holder, post, adapter) below gives the menu.
     */
    public PostClickListener(Post post,
                             PostViewHolder postViewHolder,
                             PostAdapter postAdapter) {
        this.mode = 1;
        this.post = post;
        this.holder = postViewHolder;
        this.adapter = postAdapter;
    }

    public PostClickListener(PostViewHolder postViewHolder,
                             Post post,
                             PostAdapter postAdapter) {
        this.mode = 0;
        this.holder = postViewHolder;
        this.post = post;
        this.adapter = postAdapter;
    }

    @Override
    public final void onClick(View v) {
        Intrinsics.checkNotNullParameter(this.holder, "this$0");
        Intrinsics.checkNotNullParameter(this.adapter, "this$1");
        switch (this.mode) {
            case 0:
                PopupMenu popup = new PopupMenu(this.holder.itemView.getContext(), this.holder.binding.extraIconTwo);
                popup.inflate(R.menu.community_post_option_menu);
                Menu menu = popup.getMenu();

                // Items are taken by position, so these visibility rules apply to whatever items
                // sit at indices 0 to 3 of the menu resource, and reordering the resource moves
                // the rules.
                MenuItem itemEdit = menu.getItem(0);
                Integer user_id = this.post.getAppuser_id();
                SessionManager2 sm = this.adapter.getSessionManager();
                // areEqual on the ids means that a post and a session that both have a null user
                // id count as the same user.
                itemEdit.setVisible(Intrinsics.areEqual(user_id, sm.getUserId()) || sm.isAdmin());

                MenuItem itemReport = menu.getItem(1);
                // Report and hide show only on posts by other users.
                itemReport.setVisible(!Intrinsics.areEqual(this.post.getAppuser_id(), sm.getUserId()));

                MenuItem itemHide = menu.getItem(2);
                itemHide.setVisible(!Intrinsics.areEqual(this.post.getAppuser_id(), sm.getUserId()));

                MenuItem itemDelete = menu.getItem(3);
                // Delete shows, like edit, for the post's author or for an admin.
                itemDelete.setVisible(Intrinsics.areEqual(this.post.getAppuser_id(), sm.getUserId()) || sm.isAdmin());

                popup.setOnMenuItemClickListener(new PostMenuListener(this.holder, this.post));
                popup.show();
                break;

            case 1:
                // A null has_like counts as not liked, so the click likes the post.
                boolean liked = Intrinsics.areEqual(this.post.getHas_like(), true);
                CommunityCallback callback = this.holder.callback;
                CardDetailBinding binding = this.holder.binding;

                // If the callback or the post id is null, nothing is sent, but the count and the
                // icon still change on screen.
                if (liked) {
                    if (callback != null) {
                        this.holder.getBindingAdapterPosition();
                        BaseCommunityFragment f = (BaseCommunityFragment) callback;
                        Number postId = this.post.getId();
                        if (postId != null) {
                            int id = postId.intValue();
                            f.getViewModel().unlikeResponseSource.setValue(Integer.valueOf(id));
                        }
                    }

                    // The footer shows the count that applyLikeChange returns after applying the
                    // -1 delta to the post.
                    int newCount = this.adapter.applyLikeChange(-1, this.post);
                    binding.footerNote.setText(AppUtils.formatCount(newCount, true));
                    binding.icon.setImageResource(R.drawable.heart_empty);
                } else {
                    if (callback != null) {
                        this.holder.getBindingAdapterPosition();
                        BaseCommunityFragment f = (BaseCommunityFragment) callback;
                        Number postId = this.post.getId();
                        if (postId != null) {
                            int id = postId.intValue();
                            f.getViewModel().likeResponseSource.setValue(Integer.valueOf(id));
                        }
                    }

                    // Only the like path scales the heart icon up after changing it.
                    int newCount = this.adapter.applyLikeChange(1, this.post);
                    binding.footerNote.setText(AppUtils.formatCount(newCount, true));

                    ImageView thumb = binding.icon;
                    thumb.setImageResource(R.drawable.heart_filled);
                    AppUtils.animateScale(thumb, 1.1f);
                }
                break;
        }
    }
}
