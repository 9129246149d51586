package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garreno.app.R;
import com.garreno.app.utils.views.CommentInput;

import util.ViewLookup;
import viewbinding.LayoutBinding;

/**
 * Binding of lesson_detail_fragment (LessonDetailFragment): the media box on top (mediaLayout, also
 * videoLayout, the view MainActivity puts in picture-in-picture), the lesson and comments list (recycler,
 * also recyclerView), the comment input (also commentBox), the next-lesson countdown (nextLessonLayout, also nextLesson) and
 * the comments overlay. mainConstraint is the root, whose children go hidden in fullscreen.
 */
public final class LessonDetailFragmentBinding implements LayoutBinding, androidx.viewbinding.ViewBinding {
    /** The next-lesson countdown over the media box: title, progress ring, text and cancel button. */
    public static final class NextLesson {
        public final ConstraintLayout root;
        /** The same view as root, under the name AutoAdvanceTimer reads. */
        public final ConstraintLayout rootView;
        public final TextView nextLessonTitle;
        public final ProgressBar nextLessonProgress;
        /** The same view as nextLessonProgress. */
        public final ProgressBar progressBar;
        public final TextView nextLessonText;
        public final Button cancelNextBtn;

        NextLesson(ConstraintLayout root, TextView nextLessonTitle, ProgressBar nextLessonProgress, TextView nextLessonText,
                Button cancelNextBtn) {
            this.root = root;
            this.rootView = root;
            this.nextLessonTitle = nextLessonTitle;
            this.nextLessonProgress = nextLessonProgress;
            this.progressBar = nextLessonProgress;
            this.nextLessonText = nextLessonText;
            this.cancelNextBtn = cancelNextBtn;
        }
    }

    /** The overlay opened to write a comment or an answer: its container and its own input. */
    public static final class CommentsOverlay {
        public final FrameLayout root;
        public final LinearLayout commentsContainer;
        public final CommentInput commentInput;
        /** Shown while a comment is edited. */
        public final TextView deleteButton;

        CommentsOverlay(FrameLayout root, LinearLayout commentsContainer, CommentInput commentInput, TextView deleteButton) {
            this.root = root;
            this.commentsContainer = commentsContainer;
            this.commentInput = commentInput;
            this.deleteButton = deleteButton;
        }
    }

    /** The comment box: the comment input, whose send button shows the sending state. */
    public static final class CommentBox {
        public final CommentInput root;
        public final CommentInput sendButton;

        CommentBox(CommentInput commentInput) {
            this.root = commentInput;
            this.sendButton = commentInput;
        }
    }

    @NonNull
    public final ConstraintLayout root;
    public final ConstraintLayout mainConstraint;
    public final FrameLayout mediaLayout;
    public final FrameLayout videoLayout;
    public final RecyclerView recycler;
    public final RecyclerView recyclerView;
    public final CommentInput commentInput;
    public final CommentBox commentBox;
    public final NextLesson nextLessonLayout;
    public final NextLesson nextLesson;
    public final CommentsOverlay commentsOverlay;

    public LessonDetailFragmentBinding(@NonNull ConstraintLayout root, FrameLayout mediaLayout, RecyclerView recycler,
            CommentInput commentInput, NextLesson nextLessonLayout, CommentsOverlay commentsOverlay) {
        this.root = root;
        this.mainConstraint = root;
        this.mediaLayout = mediaLayout;
        this.videoLayout = mediaLayout;
        this.recycler = recycler;
        this.recyclerView = recycler;
        this.commentInput = commentInput;
        this.commentBox = new CommentBox(commentInput);
        this.nextLessonLayout = nextLessonLayout;
        this.nextLesson = nextLessonLayout;
        this.commentsOverlay = commentsOverlay;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static LessonDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.lesson_detail_fragment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        int[] ids = {R.id.media_layout, R.id.recycler, R.id.comment_input, R.id.next_lesson_layout, R.id.next_lesson_title,
                R.id.next_lesson_progress, R.id.next_lesson_text, R.id.cancel_next_btn, R.id.comments_overlay,
                R.id.comments_container, R.id.overlay_comment_input, R.id.delete_comment};
        View[] found = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            found[i] = ViewLookup.findChildViewById(ids[i], view);
            if (found[i] == null) {
                String missingId = view.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        return new LessonDetailFragmentBinding((ConstraintLayout) view, (FrameLayout) found[0], (RecyclerView) found[1],
                (CommentInput) found[2],
                new NextLesson((ConstraintLayout) found[3], (TextView) found[4], (ProgressBar) found[5], (TextView) found[6],
                        (Button) found[7]),
                new CommentsOverlay((FrameLayout) found[8], (LinearLayout) found[9], (CommentInput) found[10], (TextView) found[11]));
    }
}
