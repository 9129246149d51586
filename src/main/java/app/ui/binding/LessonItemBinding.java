/*
 * Holds typed references to a lesson row's root and fourteen views so the row's holder can set
 * them directly. It does no lookup of its own, so whoever calls the constructor must pass views
 * from one inflated lesson_item tree.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Binding of lesson_item, a lesson row of the product detail (built by LessonAdapter): download
 * state views, thumbnail card, cast status, texts, seen progress, divider and icons.
 */
public final class LessonItemBinding implements ViewBinding {
    /**
     * No field carries a null annotation and the constructor checks nothing, so a null argument is
     * stored as is and only fails when the field is used.
     */
    public final ConstraintLayout root;
    public final ImageView ivDownloadComplete;
    public final ImageView ivDownloadStatus;
    public final FrameLayout layDownload;
    public final ProgressBar progressDownload;
    public final MaterialCardView cardThumb;
    public final FrameLayout layCastStatus;
    public final ImageView lessonImg;
    public final TextView txtLessonInfo;
    public final TextView txtLessonTitle;
    public final ProgressBar progressSeen;
    public final View viewTopDivider;
    public final ImageView statusIcon;
    public final AppCompatTextView txtLessonRatingAvg;
    public final ImageView ivLessonType;

    /**
     * Arguments are stored in the order given. Two views of the same type, such as the two
     * download ImageViews or the two FrameLayouts, can be swapped without any compile error, so
     * keep call sites in this order.
     */
    public LessonItemBinding(ConstraintLayout root, ImageView ivDownloadComplete, ImageView ivDownloadStatus,
                             FrameLayout layDownload, ProgressBar progressDownload, MaterialCardView cardThumb,
                             FrameLayout layCastStatus, ImageView lessonImg, TextView txtLessonInfo,
                             TextView txtLessonTitle, ProgressBar progressSeen, View viewTopDivider,
                             ImageView statusIcon, AppCompatTextView txtLessonRatingAvg, ImageView ivLessonType) {
        this.root = root;
        this.ivDownloadComplete = ivDownloadComplete;
        this.ivDownloadStatus = ivDownloadStatus;
        this.layDownload = layDownload;
        this.progressDownload = progressDownload;
        this.cardThumb = cardThumb;
        this.layCastStatus = layCastStatus;
        this.lessonImg = lessonImg;
        this.txtLessonInfo = txtLessonInfo;
        this.txtLessonTitle = txtLessonTitle;
        this.progressSeen = progressSeen;
        this.viewTopDivider = viewTopDivider;
        this.statusIcon = statusIcon;
        this.txtLessonRatingAvg = txtLessonRatingAvg;
        this.ivLessonType = ivLessonType;
    }

    /**
     * Returns the same root passed in, as ViewBinding requires, narrowed to ConstraintLayout so
     * callers need no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
