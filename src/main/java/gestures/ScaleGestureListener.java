package gestures;

import android.view.ScaleGestureDetector;

import com.garreno.app.utils.views.PinchRecyclerView;

/**
 * Pinch listener of a PinchRecyclerView (kind 1): scales between 1x and MAX_SCALE and moves the
 * pan limits so the scaled content can still be panned to its far edge.
 */
public final class ScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public static final float MAX_SCALE = 3.0f;

    public final PinchRecyclerView view;
    public final int kind;

    public ScaleGestureListener(PinchRecyclerView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        PinchRecyclerView v = view;
        v.scaleFactor = Math.max(1.0f, Math.min(v.scaleFactor * detector.getScaleFactor(), MAX_SCALE));
        v.minTranslateX = v.viewWidth - v.viewWidth * v.scaleFactor;
        v.minTranslateY = v.viewHeight - v.viewHeight * v.scaleFactor;
        v.invalidate();
        return true;
    }
}
