package tasks;

import android.view.View;
import android.view.ViewGroup;

import ui.zoom.ZoomTouchListener;

/**
 * A job run once an animation ends; kind picks it: 17 ends a pinch zoom (ZoomTouchListener): the
 * zoomed copy and its backdrop leave the screen, the image shows again in its place and the
 * listener takes touches again.
 */
public final class ActionRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ActionRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 17) {
            ZoomTouchListener listener = (ZoomTouchListener) target;
            ViewGroup host = listener.host.p();
            if (listener.backgroundView != null) {
                host.removeView(listener.backgroundView);
            }
            if (listener.zoomImage != null) {
                host.removeView(listener.zoomImage);
                listener.zoomImage = null;
            }
            if (listener.options.hideSystemUi) {
                host.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
            listener.targetView.setVisibility(View.VISIBLE);
            listener.touchState = 0;
            listener.animating = false;
        }
    }
}
