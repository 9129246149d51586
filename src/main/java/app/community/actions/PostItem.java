/*
 * Immutable pairing of a post view holder with the post it shows.
 */
package app.community.actions;

import com.garreno.persistence.model.Post;

public final class PostItem {
    public final PostViewHolder holder;
    public final Post post;

    public PostItem(PostViewHolder holder, Post post) {
        this.holder = holder;
        this.post = post;
    }
}
