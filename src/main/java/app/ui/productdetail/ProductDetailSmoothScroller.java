/*
 * Returns SNAP_TO_START (-1) for both the horizontal and vertical axes, and takes the scroll
 * direction toward the target from the fragment's layoutManager field.
 */
package app.ui.productdetail;

import android.content.Context;
import android.graphics.PointF;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;

import com.garreno.app.ui.main.product_detail.ProductDetailFragment;

/**
 * Smooth scroller que alinha o item alvo ao início da lista.
 */
public final class ProductDetailSmoothScroller extends LinearSmoothScroller {

    public final ProductDetailFragment fragment;

    public ProductDetailSmoothScroller(ProductDetailFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override public final int getHorizontalSnapPreference() {
        return -1; // SNAP_TO_START
    }

    @Override public final int getVerticalSnapPreference() {
        return -1; // SNAP_TO_START
    }

    @Override public final PointF computeScrollVectorForPosition(int targetPosition) {
        LinearLayoutManager layoutManager = fragment.layoutManager;
        // layoutManager is read from the fragment on every call; when the fragment has none, null
        // is returned instead of a direction.
        if (layoutManager != null) return layoutManager.computeScrollVectorForPosition(targetPosition);
        return null;
    }
}
