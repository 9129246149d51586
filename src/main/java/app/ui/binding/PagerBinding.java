/*
 * Holds a paged screen on a constraint layout root: a header binding, a progress bar, a retry
 * button, a ViewPager2 and an image view.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerBinding implements viewbinding.LayoutBinding {
    public final ConstraintLayout rootLayout;

    public final HeaderBinding headerBinding;

    public final ProgressBar progressBar;

    public final AppCompatButton retryButton;

    public final ViewPager2 pager;
    public final ImageView imageView;


    /**
     * Stores each argument in the field of the same name, with no lookups. Every view and the
     * header binding come from the caller.
     */
    public PagerBinding(
            ConstraintLayout rootLayout,
            HeaderBinding headerBinding,
            ProgressBar progressBar,
            AppCompatButton retryButton,
            ViewPager2 pager,
            ImageView imageView
    )
    {
        this.rootLayout = rootLayout;
        this.headerBinding = headerBinding;
        this.progressBar = progressBar;
        this.retryButton = retryButton;
        this.pager = pager;
        this.imageView = imageView;
    }


}
