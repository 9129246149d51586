/*
 * Holds typed references to the post_item views used by the post detail list. bind takes an
 * already inflated post_item root and looks up twenty-four IDs in a fixed order. It passes the
 * results by array position to the constructor. The first ID not found stops it with a
 * NullPointerException that names that ID. Some field names differ from the IDs they receive, so
 * when changing a field, follow the ID's index in bind rather than the field's name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garreno.app.R;

import util.ViewLookup;
import viewbinding.LayoutBinding;

/**
 * Binding of post_item, the post at the top of the post detail (PostDetailAdapter): author with
 * badges and options button, text, media, poll, counters and the like, share and call-to-action
 * buttons.
 */
public final class PostItemBinding implements LayoutBinding {
    @NonNull
    public final ConstraintLayout root;
    /**
     * None of these fields is annotated, but bind only builds the binding once all twenty-four
     * views are found; the public constructor accepts nulls unchecked.
     */
    public final TextView labelCanAccess;
    public final ImageView verifiedIcon;
    public final TextView userName;
    public final ImageView userAvatar;
    public final TextView ago;
    public final LinearLayout viewsLayout;
    public final TextView viewsCount;
    public final TextView levelTxt;
    public final ImageView levelBadge;
    public final TextView desc;
    public final FrameLayout mediaLayout;
    public final ImageView mediaImage;
    public final LinearLayout layPoll;
    public final TextView votesCount;
    public final RecyclerView recyclerPoll;
    public final ProgressBar layLoading;
    /** The post's options button (post_options_button): PostDetailAdapter gives it code 1, the post's menu. */
    public final LinearLayout likeButton;
    public final ImageView likeIcon;
    public final TextView likesCountText;
    /** The like (post_like_button, around likeIcon and likesCountText): code 2 toggles the like. */
    public final LinearLayout commentButton;
    public final ImageView commentIcon;
    public final TextView commentsCount;
    public final ImageView shareBtn;
    public final Button callToAction;

    /**
     * Parameters are assigned one to one. Many share a type (nine TextViews, seven ImageViews and
     * four LinearLayouts), so a reordered call still compiles and silently mixes fields up.
     */
    public PostItemBinding(@NonNull ConstraintLayout root, TextView labelCanAccess, ImageView verifiedIcon, TextView userName, ImageView userAvatar, TextView ago, LinearLayout viewsLayout, TextView viewsCount, TextView levelTxt, ImageView levelBadge, TextView desc, FrameLayout mediaLayout, ImageView mediaImage, LinearLayout layPoll, TextView votesCount, RecyclerView recyclerPoll, ProgressBar layLoading, LinearLayout likeButton, ImageView likeIcon, TextView likesCountText, LinearLayout commentButton, ImageView commentIcon, TextView commentsCount, ImageView shareBtn, Button callToAction) {
        this.root = root;
        this.labelCanAccess = labelCanAccess;
        this.verifiedIcon = verifiedIcon;
        this.userName = userName;
        this.userAvatar = userAvatar;
        this.ago = ago;
        this.viewsLayout = viewsLayout;
        this.viewsCount = viewsCount;
        this.levelTxt = levelTxt;
        this.levelBadge = levelBadge;
        this.desc = desc;
        this.mediaLayout = mediaLayout;
        this.mediaImage = mediaImage;
        this.layPoll = layPoll;
        this.votesCount = votesCount;
        this.recyclerPoll = recyclerPoll;
        this.layLoading = layLoading;
        this.likeButton = likeButton;
        this.likeIcon = likeIcon;
        this.likesCountText = likesCountText;
        this.commentButton = commentButton;
        this.commentIcon = commentIcon;
        this.commentsCount = commentsCount;
        this.shareBtn = shareBtn;
        this.callToAction = callToAction;
    }

    /**
     * bind does not inflate: view must already be the post_item root, since it is cast to
     * ConstraintLayout and its children are searched for the IDs below.
     */
    @NonNull
    public static PostItemBinding bind(@NonNull View view) {
        // Index i here must match found[i] in the constructor call. For example, index 16
        // (post_options_button) feeds the eighteenth argument, likeButton, and index 19
        // (post_like_button) feeds commentButton. Adding an ID means updating both lists together.
        int[] ids = {R.id.post_label_can_access, R.id.post_verified_icon, R.id.post_user_name, R.id.post_user_avatar, R.id.post_ago, R.id.post_views_layout, R.id.post_views_count, R.id.post_level_txt, R.id.post_level_badge, R.id.post_desc, R.id.post_media_layout, R.id.post_media_image, R.id.post_lay_poll, R.id.post_votes_count, R.id.post_recycler_poll, R.id.post_lay_loading, R.id.post_options_button, R.id.post_like_icon, R.id.post_likes_count_text, R.id.post_like_button, R.id.post_comment_icon, R.id.post_comments_count, R.id.post_share_btn, R.id.post_call_to_action};
        View[] found = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            found[i] = ViewLookup.findChildViewById(ids[i], view);
            // Checking inside the loop stops at the first gap, so later IDs are never looked up
            // once one fails.
            if (found[i] == null) {
                String missingId = view.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // Each cast relies on the layout's view types; a view of another type throws
        // ClassCastException instead of the missing-ID error.
        return new PostItemBinding((ConstraintLayout) view, (TextView) found[0], (ImageView) found[1], (TextView) found[2], (ImageView) found[3], (TextView) found[4], (LinearLayout) found[5], (TextView) found[6], (TextView) found[7], (ImageView) found[8], (TextView) found[9], (FrameLayout) found[10], (ImageView) found[11], (LinearLayout) found[12], (TextView) found[13], (RecyclerView) found[14], (ProgressBar) found[15], (LinearLayout) found[16], (ImageView) found[17], (TextView) found[18], (LinearLayout) found[19], (ImageView) found[20], (TextView) found[21], (ImageView) found[22], (Button) found[23]);
    }
}
