/*
 * Keeps a left and a right ImageView under a CoordinatorLayout root; the caller finds the views
 * and the constructor stores them unchanged.
 */
package app.ui.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import viewbinding.LayoutBinding;

public final class ImagePairBinding2 implements LayoutBinding {
    @NonNull
    public final ImageView rightImage;

    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final ImageView leftImage;

    /**
     * Both images share a type, so passing them in the wrong order compiles but swaps left and
     * right.
     */
    public ImagePairBinding2(@NonNull CoordinatorLayout rootView, @NonNull ImageView leftImage,
            @NonNull ImageView rightImage) {
        this.rootView = rootView;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
    }
}
