/*
 * Holds a post row's binding along with its adapter and listener, and redraws the row's like
 * state.
 */
package app.postdetail;

import app.ui.binding.PostItemBinding;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garreno.persistence.model.Post;

import app.util.media.AppUtils;

public final class PostViewHolder extends RecyclerView.ViewHolder {
    public final PostDetailAdapter adapter;
    public final PostItemBinding binding;
    public final PostDetailListener listener;

    public PostViewHolder(PostDetailAdapter postDetailAdapter, PostDetailListener postDetailListener, PostItemBinding postItemBinding) {
        super(postItemBinding.root);
        this.adapter = postDetailAdapter;
        this.listener = postDetailListener;
        this.binding = postItemBinding;
    }

    /**
     * Shows the like count formatted by AppUtils.formatCount with its flag set to true, showing a
     * missing count as 0. The liked icon is picked only when has_like is exactly TRUE, and null
     * draws the unliked one. PostActionListener calls this after each like toggle.
     */
    public final void bindLikes(Post post) {
        int likes;
        PostItemBinding postItemBinding = this.binding;
        TextView textView = postItemBinding.likesCountText;
        Integer num = post.getLikes_count();
        if (num != null) {
            likes = num.intValue();
        } else {
            likes = 0;
        }
        textView.setText(AppUtils.formatCount(likes, true));
        if (java.util.Objects.equals(post.getHas_like(), Boolean.TRUE)) {
            postItemBinding.likeIcon.setImageResource(2131230979);
        } else {
            postItemBinding.likeIcon.setImageResource(2131230978);
        }
    }
}
