package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garreno.app.R;
import com.garreno.app.utils.views.CommentInput;
import com.google.android.material.card.MaterialCardView;

import util.ViewLookup;
import viewbinding.LayoutBinding;

/**
 * Binding of fragment_post_detail_v2 (PostDetailFragmentV2): the video block on top (its card and
 * player container; playerLayout is the same block, the view MainActivity puts in
 * picture-in-picture), the exclusive-content mask, the post and its comments, the loading overlay
 * and the comment input with its reply header.
 */
public final class PostDetailFragmentV2Binding implements LayoutBinding, androidx.viewbinding.ViewBinding {
    /** The comment input block: the "replying to" header and its close button, above the input (the root's comment bar). */
    public static final class CommentInputContainer {
        public final LinearLayout root;
        public final CommentInput commentInput;
        public final TextView replyHeader;
        public final ImageView closeButton;
        /** Shown while a comment is edited. */
        public final TextView deleteButton;

        CommentInputContainer(LinearLayout root, CommentInput commentInput, TextView replyHeader, ImageView closeButton,
                TextView deleteButton) {
            this.root = root;
            this.commentInput = commentInput;
            this.replyHeader = replyHeader;
            this.closeButton = closeButton;
            this.deleteButton = deleteButton;
        }
    }

    /**
     * The comment bar as the comment observers read it: the input block (root), its input
     * (inputState), the "replying to" block with the replied comment, and the "editing" note.
     */
    public static final class CommentBar {
        public final LinearLayout root;
        public final CommentInput inputState;
        public final View replyLayout;
        public final TextView replyToLabel;
        public final TextView replyUserName;
        public final TextView replyText;
        public final ImageView commentUserAvatarReply;
        public final View editLayout;

        CommentBar(LinearLayout root, CommentInput inputState, View replyLayout, TextView replyToLabel, TextView replyUserName,
                TextView replyText, ImageView commentUserAvatarReply, View editLayout) {
            this.root = root;
            this.inputState = inputState;
            this.replyLayout = replyLayout;
            this.replyToLabel = replyToLabel;
            this.replyUserName = replyUserName;
            this.replyText = replyText;
            this.commentUserAvatarReply = commentUserAvatarReply;
            this.editLayout = editLayout;
        }
    }

    @NonNull
    public final ConstraintLayout root;
    public final ConstraintLayout rootLayout;
    public final FrameLayout topVideoLayout;
    public final FrameLayout playerLayout;
    public final MaterialCardView videoCard;
    public final FrameLayout videoContainer;
    public final ImageView maskExclusive;
    public final ImageView exclusiveIcon;
    public final ImageView backButton;
    public final RecyclerView commentsList;
    /** The comment list under the name ScrollToTopTask reads. */
    public final RecyclerView recycler;
    public final FrameLayout loadingLayout;
    public final CommentInputContainer commentInputContainer;
    public final CommentInput commentInput;
    public final CommentBar commentBar;
    /**
     * The comment bar under the name PostDetailTask reads, rooted at the "replying to" block, which it
     * hides once a comment is sent (the input itself stays).
     */
    public final CommentBar replyBar;
    /** The root, which PostDetailTask lays out again after leaving full screen. */
    public final ConstraintLayout contentLayout;

    public PostDetailFragmentV2Binding(@NonNull ConstraintLayout root, FrameLayout topVideoLayout, MaterialCardView videoCard,
            FrameLayout videoContainer, ImageView maskExclusive, ImageView exclusiveIcon, ImageView backButton,
            RecyclerView commentsList, FrameLayout loadingLayout, CommentInputContainer commentInputContainer, CommentBar commentBar) {
        this.root = root;
        this.rootLayout = root;
        this.topVideoLayout = topVideoLayout;
        this.playerLayout = topVideoLayout;
        this.videoCard = videoCard;
        this.videoContainer = videoContainer;
        this.maskExclusive = maskExclusive;
        this.exclusiveIcon = exclusiveIcon;
        this.backButton = backButton;
        this.commentsList = commentsList;
        this.recycler = commentsList;
        this.loadingLayout = loadingLayout;
        this.commentInputContainer = commentInputContainer;
        this.commentInput = commentInputContainer.commentInput;
        this.commentBar = commentBar;
        this.replyBar = new CommentBar((LinearLayout) commentBar.replyLayout, commentBar.inputState, commentBar.replyLayout,
                commentBar.replyToLabel, commentBar.replyUserName, commentBar.replyText, commentBar.commentUserAvatarReply,
                commentBar.editLayout);
        this.contentLayout = root;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static PostDetailFragmentV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_post_detail_v2, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        int[] ids = {R.id.top_video_layout, R.id.video_card, R.id.video_container, R.id.mask_exclusive, R.id.exclusive_icon,
                R.id.back_button, R.id.comments_list, R.id.loading_layout, R.id.comment_input_container, R.id.comment_input,
                R.id.reply_header, R.id.reply_close_button, R.id.reply_layout, R.id.reply_to_label, R.id.reply_user_name,
                R.id.reply_text, R.id.comment_user_avatar_reply, R.id.edit_layout, R.id.delete_comment};
        View[] found = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            found[i] = ViewLookup.findChildViewById(ids[i], view);
            if (found[i] == null) {
                String missingId = view.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        return new PostDetailFragmentV2Binding((ConstraintLayout) view, (FrameLayout) found[0], (MaterialCardView) found[1],
                (FrameLayout) found[2], (ImageView) found[3], (ImageView) found[4], (ImageView) found[5],
                (RecyclerView) found[6], (FrameLayout) found[7],
                new CommentInputContainer((LinearLayout) found[8], (CommentInput) found[9], (TextView) found[10], (ImageView) found[11],
                        (TextView) found[18]),
                new CommentBar((LinearLayout) found[8], (CommentInput) found[9], found[12], (TextView) found[13], (TextView) found[14],
                        (TextView) found[15], (ImageView) found[16], found[17]));
    }
}
