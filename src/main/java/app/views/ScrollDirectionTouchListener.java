/*
 * Registered on a RecyclerView both as an item touch listener and as a scroll listener, and needs
 * both roles. Touch interception records where the tracked finger went down and how far it has
 * moved; the change from idle to dragging then compares those deltas with the layout manager's
 * scroll axis. It never claims touch events.
 */
package app.views;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollDirectionTouchListener extends RecyclerView.OnScrollListener implements RecyclerView.OnItemTouchListener {
    public int activePointerId;
    public int initialX;
    public int initialY;
    public int deltaX;
    public int deltaY;
    /**
     * Last state from onScrollStateChanged, where 0 is idle and 1 is dragging in RecyclerView's
     * constants.
     */
    public int scrollState;

    @Override
    public final void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        switch (e.getActionMasked()) {
            // ACTION_DOWN: track the first pointer and round its position to the nearest pixel.
            case 0 -> {
                this.activePointerId = e.getPointerId(0);
                this.initialX = (int)(e.getX() + 0.5F);
                this.initialY = (int)(e.getY() + 0.5F);
            }
            case 2 -> {
                int pointerIndex = e.findPointerIndex(this.activePointerId);
                // Deltas stop updating while dragging, so they keep the movement measured up to
                // the drag start.
                if (pointerIndex >= 0 && this.scrollState != 1) {
                    int x = (int)(e.getX(pointerIndex) + 0.5F);
                    int y = (int)(e.getY(pointerIndex) + 0.5F);
                    this.deltaX = x - this.initialX;
                    this.deltaY = y - this.initialY;
                }
            }
            // ACTION_POINTER_DOWN: the new finger becomes the tracked one and its position the new
            // origin.
            case 5 -> {
                int pointerIndex = e.getActionIndex();
                this.activePointerId = e.getPointerId(pointerIndex);
                this.initialX = (int)(e.getX(pointerIndex) + 0.5F);
                this.initialY = (int)(e.getY(pointerIndex) + 0.5F);
            }
        }

        return false;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        int prevState = this.scrollState;
        this.scrollState = newState;
        // when a drag starts, stop it if the finger moved mostly across the list's scroll axis
        if (prevState == 0 && newState == 1) {
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            if (lm != null) {
                boolean canScrollHorizontally = lm.canScrollHorizontally();
                boolean canScrollVertically = lm.canScrollVertically();
                // A list that scrolls both ways, or neither, has no cross axis to judge.
                if (canScrollHorizontally == canScrollVertically) {
                    return;
                }

                // A horizontal list with deltaX 10 and deltaY 40 reaches stopScroll; with deltaX
                // 40 it returns.
                if ((!canScrollHorizontally || !(Math.abs(this.deltaY) > Math.abs(this.deltaX))) && (!canScrollVertically || !(Math.abs(this.deltaX) > Math.abs(this.deltaY)))) {
                    return;
                }

                recyclerView.stopScroll();
            }

        }
    }
}
