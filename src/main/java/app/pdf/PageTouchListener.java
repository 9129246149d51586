/*
 * Arbitrates touches on a page image between the image's own zoom and panning and the scrolling of
 * the enclosing list. Single-finger touches are first checked against the pager orientation, read
 * from the fragment held in the adapter's cacheHolder. Multi-finger touches go straight to the
 * action switch, which asks the parent to stop or resume intercepting.
 */
package app.pdf;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.garreno.app.ui.lesson.pdf_reader.PDFReaderFragment;
import com.ortiz.touchview.TouchImageView;

/**
 * Handles touch conflicts between the RecyclerView scroll
 * and TouchImageView zoom gestures.
 */
public final class PageTouchListener implements View.OnTouchListener {

    public final PageAdapter adapter;
    public final TouchImageView imageView;
    public final ViewGroup parent;

    public PageTouchListener(PageAdapter adapter, TouchImageView imageView, ViewGroup parent) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.parent = parent;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        View view = v;
        PageAdapter this$0 = this.adapter;
        MotionEvent motionEvent = event;
        ViewGroup parent = this.parent;

        // With one pointer, leave the gesture alone unless the page can still
        // scroll both ways along the pager's orientation.
        if (motionEvent.getPointerCount() < 2) {
            PDFReaderFragment fragment = (PDFReaderFragment) this$0.cacheHolder;
            // Orientation 1 is vertical; the condition below then tests only vertical scrolling,
            // otherwise only horizontal.
            boolean vertical = fragment.getBinding().pager.getOrientation() == 1;
            if ((!vertical || !view.canScrollVertically(1) || !imageView.canScrollVertically(-1))
                    && (fragment.getBinding().pager.getOrientation() == 1
                            || !view.canScrollHorizontally(1)
                            || !imageView.canScrollHorizontally(-1))) {
                return true;
            }
        }
        // 0, 1 and 2 are ACTION_DOWN, ACTION_UP and ACTION_MOVE: down and move block the parent
        // from intercepting and return false so the image still handles the event, while up lets
        // the parent intercept again.
        switch (motionEvent.getAction()) {
            case 0:
                parent.requestDisallowInterceptTouchEvent(true);
                return false;
            case 1:
                parent.requestDisallowInterceptTouchEvent(false);
                return true;
            case 2:
                parent.requestDisallowInterceptTouchEvent(true);
                return false;
            default:
                return true;
        }
    }
}
