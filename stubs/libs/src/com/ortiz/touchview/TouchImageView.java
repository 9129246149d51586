/*
 * Stand-in for TouchImageView (com.github.MikeOrtiz:TouchImageView), which is served only on
 * JitPack, not on the registries here. It holds only what the app calls: the view that
 * res/layout/page_item.xml names for a PDF page, its currentZoom (PageAdapter resets it to 1 on
 * bind) and fitImageToView. It shows the image fitted to the view (zoom 1) and has no pinch zoom,
 * so like a plain ImageView it never reports that it can scroll.
 */
package com.ortiz.touchview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class TouchImageView extends AppCompatImageView {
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

    /** Fits the image to the view again, at the current zoom's origin (the whole image shown). */
    public void fitImageToView() {
        currentZoom = 1f;
        setScaleType(ScaleType.FIT_CENTER);
        requestLayout();
        invalidate();
    }
}
