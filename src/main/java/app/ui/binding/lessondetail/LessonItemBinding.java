/*
 * Holds the views of one lesson card and exposes them two ways: as a ViewBinding through getRoot,
 * and through the CommunityCallback.Views methods getRootView and getLessonDetail. The constructor
 * only stores its arguments. getRootView returns the same root as getRoot, typed as View.
 * getLessonDetail returns the nested detailBinding typed as Object, so code reaching it through
 * the Views interface must cast it back to LessonDetailBinding to use its views.
 */
package app.ui.binding.lessondetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.navigation2.CommunityCallback;
import app.ui.binding.LessonDetailBinding;

import com.garreno.app.utils.views.HtmlTextView;

/**
 * Binding of item_lesson_detail, the lesson card of the lesson detail list (built by
 * app.navigation2.LessonDetailListAdapter): name, meta line, type icon, rating average, gamification
 * score, description with its label, and the action row (detailBinding). Not the product's
 * lesson_item row (app.ui.binding.LessonItemBinding).
 */
public final class LessonItemBinding implements ViewBinding, CommunityCallback.Views {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView descriptionLabel;
    /**
     * The action row's own binding, kept whole rather than split into views so that
     * getLessonDetail can return it as one object.
     */
    @NonNull
    public final LessonDetailBinding detailBinding;
    @NonNull
    public final HtmlTextView lessonDescription;
    @NonNull
    public final TextView lessonMeta;
    @NonNull
    public final TextView lessonName;
    @NonNull
    public final LinearLayout titleLayout;
    @NonNull
    public final AppCompatTextView gamificationInfo;
    @NonNull
    public final AppCompatTextView ratingView;
    @NonNull
    public final ImageView lessonIcon;

    public LessonItemBinding(@NonNull ConstraintLayout root, @NonNull TextView descriptionLabel,
            @NonNull LessonDetailBinding detailBinding, @NonNull HtmlTextView lessonDescription,
            @NonNull TextView lessonMeta, @NonNull TextView lessonName, @NonNull LinearLayout titleLayout,
            @NonNull AppCompatTextView gamificationInfo, @NonNull AppCompatTextView ratingView,
            @NonNull ImageView lessonIcon) {
        this.root = root;
        this.descriptionLabel = descriptionLabel;
        this.detailBinding = detailBinding;
        this.lessonDescription = lessonDescription;
        this.lessonMeta = lessonMeta;
        this.lessonName = lessonName;
        this.titleLayout = titleLayout;
        this.gamificationInfo = gamificationInfo;
        this.ratingView = ratingView;
        this.lessonIcon = lessonIcon;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    @Override
    public View getRootView() {
        return root;
    }

    /**
     * Returns the nested binding rather than a View. Its declared type is Object, so the cast is
     * left to whoever implements the other side of CommunityCallback.Views.
     */
    @NonNull
    @Override
    public Object getLessonDetail() {
        return detailBinding;
    }
}
