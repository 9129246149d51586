/*
 * Holds a coordinator root and two image views, each assigned once by the constructor.
 */
package app.ui.binding;

import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class ImagePairBinding implements viewbinding.LayoutBinding {
    public final CoordinatorLayout rootLayout;

    public final ImageView imageView;
    public final ImageView secondImage;

    /**
     * Stores the three views as given, without checks.
     */
    public ImagePairBinding(
            CoordinatorLayout rootLayout,
            ImageView imageView,
            ImageView secondImage
    )
    {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.secondImage = secondImage;
    }

}
