/*
 * RecyclerView that can be zoomed and panned. A ScaleGestureDetector feeds pinch gestures to a
 * ScaleGestureListener built with this view, and one-finger drags shift translateX and translateY
 * within bounds. dispatchDraw applies that translation and scaleFactor to every child. In
 * onTouchEvent, normal scrolling runs first; interception is skipped while more than one finger is
 * down.
 */
package com.garreno.app.utils.views;

import gestures.ScaleGestureListener;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class PinchRecyclerView extends RecyclerView {
    /**
     * Lower bounds for the pan offsets: a drag clamps translateX into minTranslateX..0 and
     * translateY into minTranslateY..0.
     */
    public float minTranslateX;
    public float minTranslateY;
    public float lastX;
    public float lastY;
    public float translateX;
    public float translateY;
    public float viewWidth;
    public float viewHeight;
    /**
     * -1 means no pointer is being tracked.
     */
    public int activePointerId = -1;
    /**
     * 1.0 means no zoom; at this value dispatchDraw resets both pan offsets to zero.
     */
    public float scaleFactor = 1.0F;
    public ScaleGestureDetector scaleDetector;

    public PinchRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
        // The detector is created only outside the layout editor, so in the editor scaleDetector
        // stays null.
        if (!isInEditMode()) {
            scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureListener(this, 1));
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        canvas.save();
        if (this.scaleFactor == 1.0f) {
            this.translateX = 0.0f;
            this.translateY = 0.0f;
        }
        // Translate, then scale: a child point at x is drawn at translateX + scaleFactor*x, for
        // example -100 + 2*60 = 20.
        canvas.translate(this.translateX, this.translateY);
        float scale = this.scaleFactor;
        canvas.scale(scale, scale);
        super.dispatchDraw(canvas);
        canvas.restore();
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        canvas.save();
        canvas.translate(this.translateX, this.translateY);
        float scale = this.scaleFactor;
        canvas.scale(scale, scale);
        canvas.restore();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Intrinsics.checkNotNullParameter(ev, "ev");
        try {
            // With two or more pointers down it never intercepts; an IllegalArgumentException from
            // the superclass is logged and also treated as no intercept.
            if (ev.getPointerCount() > 1) {
                return false;
            }
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Stores the sizes from the measure specs, which may differ from the final measured size.
        this.viewWidth = (float) View.MeasureSpec.getSize(widthMeasureSpec);
        this.viewHeight = (float) View.MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        Intrinsics.checkNotNullParameter(ev, "ev");
        // Order matters: RecyclerView scrolling handles the event first, then the scale detector,
        // then the pan logic below.
        super.onTouchEvent(ev);
        int action = ev.getAction();
        ScaleGestureDetector scaleGestureDetector = this.scaleDetector;
        Intrinsics.checkNotNull(scaleGestureDetector);
        scaleGestureDetector.onTouchEvent(ev);
        // The low byte is the masked action (0 down, 1 up, 2 move, 3 cancel, 6 pointer up); bits 8
        // to 15 give the pointer index.
        int actionMasked = action & 255;
        if (actionMasked != 0) {
            if (actionMasked != 1) {
                if (actionMasked == 2) {
                    int pointerIndex = (action & 65280) >> 8;
                    float x = ev.getX(pointerIndex);
                    float y = ev.getY(pointerIndex);
                    float dx = x - this.lastX;
                    float dy = y - this.lastY;
                    // Worked case: translateX -30, lastX 100 and x 150 give -30 + 50 = 20, which
                    // the clamp below turns into 0.
                    float newTranslateX = this.translateX + dx;
                    this.translateX = newTranslateX;
                    float newTranslateY = this.translateY + dy;
                    this.translateY = newTranslateY;
                    // keep the content inside the visible bounds
                    if (newTranslateX > 0.0f) {
                        this.translateX = 0.0f;
                    } else {
                        float minX = this.minTranslateX;
                        if (newTranslateX < minX) {
                            this.translateX = minX;
                        }
                    }
                    if (newTranslateY > 0.0f) {
                        this.translateY = 0.0f;
                    } else {
                        float minY = this.minTranslateY;
                        if (newTranslateY < minY) {
                            this.translateY = minY;
                        }
                    }
                    // Stores this position so the next move measures its delta from here.
                    this.lastX = x;
                    this.lastY = y;
                    invalidate();
                } else if (actionMasked != 3) {
                    // secondary pointer up: continue tracking with the remaining pointer
                    if (actionMasked == 6) {
                        int pointerIndex = (action & 65280) >> 8;
                        if (ev.getPointerId(pointerIndex) == this.activePointerId) {
                            // Only index 0 or 1 is chosen, so panning continues from the other of
                            // the first two pointers; resetting the last position avoids a jump.
                            int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                            this.lastX = ev.getX(newPointerIndex);
                            this.lastY = ev.getY(newPointerIndex);
                            this.activePointerId = ev.getPointerId(newPointerIndex);
                        }
                    }
                } else {
                    // Cancel clears the tracked pointer, as up does below.
                    this.activePointerId = -1;
                }
            } else {
                this.activePointerId = -1;
            }
        } else {
            // Down records the start point and tracks pointer 0.
            float downX = ev.getX();
            float downY = ev.getY();
            this.lastX = downX;
            this.lastY = downY;
            this.activePointerId = ev.getPointerId(0);
        }
        // Always returns true, so this view keeps receiving the rest of every gesture.
        return true;
    }
}
