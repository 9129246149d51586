/*
 * Smooth scroller for a LiveCommentsLinearLayoutManager that sets its scroll speed from screen
 * density and asks that manager which way to move toward a target position.
 */
package app.views;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

import com.garreno.app.utils.views.LiveCommentsLinearLayoutManager;

public final class LiveCommentsSmoothScroller extends LinearSmoothScroller {
    public final float millisecondsPerInch = 800.0F;
    public final LiveCommentsLinearLayoutManager manager;

    public LiveCommentsSmoothScroller(LiveCommentsLinearLayoutManager manager, Context context) {
        super(context);
        this.manager = manager;
    }

    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        float densityDpi = (float)displayMetrics.densityDpi;
        // Milliseconds per pixel: at 480 dpi, 800 / 480 ≈ 1.67 ms per pixel, so one inch of travel
        // takes 800 ms on any screen.
        return this.millisecondsPerInch / densityDpi;
    }

    @Override
    public final PointF computeScrollVectorForPosition(int targetPosition) {
        return this.manager.computeScrollVectorForPosition(targetPosition);
    }
}
