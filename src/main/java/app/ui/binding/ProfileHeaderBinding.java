/*
 * Holds the views of a profile header: two AppBarLayout references, a collapsing toolbar, a
 * toolbar, several LinearLayoutCompat groups, and assorted images, texts, buttons and two progress
 * bars. It does no lookups. All twenty-three references arrive through the constructor and are
 * kept in final fields, and contentBinding nests an ItemRowBinding.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class ProfileHeaderBinding implements viewbinding.LayoutBinding {
    public final AppBarLayout appBar;
    public final LinearLayoutCompat topLayout;
    /**
     * A second AppBarLayout reference, passed separately from appBar. Nothing here checks whether
     * the two are the same view.
     */
    public final AppBarLayout secondAppBar;

    /**
     * A nested binding whose viewType decides which typed getters are valid. getLinearRoot suits
     * variants 1 and 3, and getConstraintRoot suits variants 0 and 6.
     */
    public final ItemRowBinding contentBinding;

    public final TextView titleText;
    public final AppCompatButton actionButton;
    public final ImageView imageView;
    public final LinearLayoutCompat headerLayout;
    public final AppCompatImageView avatarImage;
    public final ConstraintLayout bodyLayout;

    public final CollapsingToolbarLayout collapsingToolbar;

    public final MaterialButton followButton;
    public final TextView subtitleText;

    public final LinearLayoutCompat statsLayout;

    public final ImageView coverImage;

    public final LinearLayoutCompat infoLayout;

    public final AppCompatImageView badgeImage;
    public final LinearLayoutCompat footerLayout;

    public final ProgressBar firstProgress;
    public final ProgressBar secondProgress;

    public final TextView captionText;

    public final LinearLayoutCompat bottomLayout;
    public final MaterialToolbar toolbar;

    /**
     * The parameters follow the field declaration order one to one. Each is stored as passed, so a
     * null argument stays null in its field.
     */
    public ProfileHeaderBinding(
            AppBarLayout appBar,
            LinearLayoutCompat topLayout,
            AppBarLayout secondAppBar,
            ItemRowBinding contentBinding,
            TextView titleText,
            AppCompatButton actionButton,
            ImageView imageView,
            LinearLayoutCompat headerLayout,
            AppCompatImageView avatarImage,
            ConstraintLayout bodyLayout,
            CollapsingToolbarLayout collapsingToolbar,
            MaterialButton followButton,
            TextView subtitleText,
            LinearLayoutCompat statsLayout,
            ImageView coverImage,
            LinearLayoutCompat infoLayout,
            AppCompatImageView badgeImage,
            LinearLayoutCompat footerLayout,
            ProgressBar firstProgress,
            ProgressBar secondProgress,
            TextView captionText,
            LinearLayoutCompat bottomLayout,
            MaterialToolbar toolbar
    )
    {
        this.appBar = appBar;
        this.topLayout = topLayout;
        this.secondAppBar = secondAppBar;
        this.contentBinding = contentBinding;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.imageView = imageView;
        this.headerLayout = headerLayout;
        this.avatarImage = avatarImage;
        this.bodyLayout = bodyLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.followButton = followButton;
        this.subtitleText = subtitleText;
        this.statsLayout = statsLayout;
        this.coverImage = coverImage;
        this.infoLayout = infoLayout;
        this.badgeImage = badgeImage;
        this.footerLayout = footerLayout;
        this.firstProgress = firstProgress;
        this.secondProgress = secondProgress;
        this.captionText = captionText;
        this.bottomLayout = bottomLayout;
        this.toolbar = toolbar;
    }

}
