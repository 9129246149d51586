/*
 * Holds the views of four different row layouts in one binding class. Each constructor fills the
 * fields of one layout, sets every field of the other three layouts to null, and stores that
 * layout's root view in root, which getRoot returns. Which fields are non-null depends only on the
 * constructor a caller used. Code reading this binding must therefore know which layout it was
 * built from, since a field of another layout reads as null.
 */
package app.ui.binding;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Binding of user_item, the product detail's module header row (built by ModuleAdapter; the root
 * is also kept as its own field), of item_answer, a quiz answer (built by QuestionState), or of
 * item_user, the post detail's avatar row (built by UserListAdapter), or of user_item_story, a story
 * group of the community's stories row (built by StoriesAdapter).
 */
public final class UserItemBinding implements ViewBinding {
    /**
     * Typed as ViewGroup so that one field can hold the ConstraintLayout, FrameLayout or
     * LinearLayout root that the four constructors pass. getRoot hands it out unchanged, so code
     * that needs the concrete type must cast it and must know which constructor ran.
     */
    public final ViewGroup root;
    public final ConstraintLayout layout;
    public final TextView txtModuleName;
    public final TextView txtModuleTasks;
    public final ImageView ivAccordion;

    /** item_answer, a quiz answer (built by QuestionState). */
    public final TextView explanationText;
    public final MaterialCardView card;
    public final TextView letterText;
    public final TextView answerText;

    /** item_user, the post detail's row with the user's avatar (built by UserListAdapter). */
    public final android.widget.LinearLayout rootLayout;
    public final ImageView newCommentBottomUserAvatar;
    public final MaterialCardView newCommentBottomUserImageContainer;
    public final ImageView verifiedIcon;

    /** user_item_story, a story group of the community's stories row (built by StoriesAdapter). */
    public final FrameLayout frameLayout;
    public final com.google.android.material.imageview.ShapeableImageView avatarView;
    public final android.widget.ProgressBar sendingProgressBar;
    public final androidx.appcompat.widget.AppCompatTextView nameView;

    /**
     * Module header row: only root through ivAccordion are set, and every quiz, avatar and story
     * field is null. Reading card on a binding built here, for example, yields null.
     */
    public UserItemBinding(ConstraintLayout rootView, ConstraintLayout layout, TextView txtModuleName,
                           TextView txtModuleTasks, ImageView ivAccordion) {
        this.root = rootView;
        this.layout = layout;
        this.txtModuleName = txtModuleName;
        this.txtModuleTasks = txtModuleTasks;
        this.ivAccordion = ivAccordion;
        this.explanationText = null;
        this.card = null;
        this.letterText = null;
        this.answerText = null;
        this.rootLayout = null;
        this.newCommentBottomUserAvatar = null;
        this.newCommentBottomUserImageContainer = null;
        this.verifiedIcon = null;
        this.frameLayout = null;
        this.avatarView = null;
        this.sendingProgressBar = null;
        this.nameView = null;
    }

    /**
     * Quiz answer row: this is the only constructor with a FrameLayout root. The four module
     * fields and all avatar and story fields are null.
     */
    public UserItemBinding(FrameLayout root, TextView explanationText, MaterialCardView card, TextView letterText,
                           TextView answerText) {
        this.root = root;
        this.layout = null;
        this.txtModuleName = null;
        this.txtModuleTasks = null;
        this.ivAccordion = null;
        this.explanationText = explanationText;
        this.card = card;
        this.letterText = letterText;
        this.answerText = answerText;
        this.rootLayout = null;
        this.newCommentBottomUserAvatar = null;
        this.newCommentBottomUserImageContainer = null;
        this.verifiedIcon = null;
        this.frameLayout = null;
        this.avatarView = null;
        this.sendingProgressBar = null;
        this.nameView = null;
    }

    /**
     * Avatar row: root and rootLayout are separate parameters of the same type, so they are one
     * view or two, as the caller passes them. Besides root, only the four avatar fields are set.
     */
    public UserItemBinding(android.widget.LinearLayout root, android.widget.LinearLayout rootLayout, ImageView newCommentBottomUserAvatar,
                           MaterialCardView newCommentBottomUserImageContainer, ImageView verifiedIcon) {
        this.root = root;
        this.layout = null;
        this.txtModuleName = null;
        this.txtModuleTasks = null;
        this.ivAccordion = null;
        this.explanationText = null;
        this.card = null;
        this.letterText = null;
        this.answerText = null;
        this.rootLayout = rootLayout;
        this.newCommentBottomUserAvatar = newCommentBottomUserAvatar;
        this.newCommentBottomUserImageContainer = newCommentBottomUserImageContainer;
        this.verifiedIcon = verifiedIcon;
        this.frameLayout = null;
        this.avatarView = null;
        this.sendingProgressBar = null;
        this.nameView = null;
    }

    /**
     * Story row: its root is a ConstraintLayout, as in the first constructor, so the root's class
     * cannot tell a story binding from a module header one. A field such as layout, which is null
     * here, tells them apart.
     */
    public UserItemBinding(ConstraintLayout root, FrameLayout frameLayout, com.google.android.material.imageview.ShapeableImageView avatarView,
                           android.widget.ProgressBar sendingProgressBar, androidx.appcompat.widget.AppCompatTextView nameView) {
        this.root = root;
        this.layout = null;
        this.txtModuleName = null;
        this.txtModuleTasks = null;
        this.ivAccordion = null;
        this.explanationText = null;
        this.card = null;
        this.letterText = null;
        this.answerText = null;
        this.rootLayout = null;
        this.newCommentBottomUserAvatar = null;
        this.newCommentBottomUserImageContainer = null;
        this.verifiedIcon = null;
        this.frameLayout = frameLayout;
        this.avatarView = avatarView;
        this.sendingProgressBar = sendingProgressBar;
        this.nameView = nameView;
    }

    @Override
    public ViewGroup getRoot() {
        return root;
    }
}
