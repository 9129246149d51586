/*
 * Stand-in for MikeOrtiz's TouchImageView (com.ortiz.touchview, not served by the registries): the
 * image view the PDF reader shows each page in (layout page_item). It has only what the app calls: the
 * image fitted to the view and its zoom, 1 when fitted. Pinch, double-tap and fling zoom are not part of
 * it, so a page always shows whole.
 */
package com.ortiz.touchview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TouchImageView extends ImageView {
    /** The zoom of the image; 1 is the image fitted to the view. */
    public float currentZoom = 1f;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.FIT_CENTER);
    }

    /** Shows the whole image fitted to the view, at zoom 1. */
    public void fitImageToView() {
        currentZoom = 1f;
        setScaleType(ScaleType.FIT_CENTER);
        requestLayout();
    }
}
