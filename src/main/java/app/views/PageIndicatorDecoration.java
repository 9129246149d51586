/*
 * Draws a page indicator along the bottom of a RecyclerView: one dot per adapter item and a short
 * line on the first visible page. Sizes come from the system display density. Each pass reads the
 * adapter count and the LinearLayoutManager's first visible position, lays out the centered row,
 * then draws the line last in a second color so it sits on top.
 */
package app.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class PageIndicatorDecoration extends RecyclerView.ItemDecoration {
    public final Paint paint;
    public final int dotSize;
    public final float dotSpacing;
    public final float indicatorWidth;
    public final float activeSpacing;
    public final AccelerateDecelerateInterpolator interpolator;

    public PageIndicatorDecoration() {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        float density = displayMetrics.density;
        this.dotSize = (int)(8 * density);
        this.dotSpacing = (float)5 * density;
        this.indicatorWidth = (float)10 * density;
        this.activeSpacing = this.dotSpacing;
        this.interpolator = new AccelerateDecelerateInterpolator();
        this.paint = new Paint();
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        // The stroke, not the 1-pixel radius used in onDrawOver, sets the dot size: with
        // FILL_AND_STROKE a dot spans about 6 dp plus 2 px, and round caps give the line rounded
        // ends.
        this.paint.setStrokeWidth((float)6 * density);
        this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.paint.setAntiAlias(true);
    }

    @Override
    public final void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        RecyclerView.Adapter adapter = parent.getAdapter();
        int itemCount = adapter.getItemCount();
        int lastIndex = itemCount - 1;
        float gapCount = (float)lastIndex;
        float spacing = this.dotSpacing;
        float dotsWidth = gapCount * spacing + this.indicatorWidth;

        float spacingCount = (float)0;
        if (lastIndex > 0) {
            spacingCount = gapCount;
        }

        // the whole indicator row is centered horizontally
        float startX = this.activeSpacing;
        startX = ((float)parent.getWidth() - (spacingCount * startX + dotsWidth)) / (float)2;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        LinearLayoutManager layoutManager = (LinearLayoutManager)manager;
        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        // -1 means no item is visible, as with an empty list, and nothing is drawn.
        if (firstVisiblePosition == -1) {
            return;
        } else {
            View firstView = layoutManager.findViewByPosition(firstVisiblePosition);
            int viewLeft = firstView.getLeft();
            int viewWidth = firstView.getWidth();
            // share of the first visible page that is scrolled off to the left
            float progress = this.interpolator.getInterpolation((float)(viewLeft * -1) / (float)viewWidth);
            // Dots and line share one baseline half a dot size above the bottom edge, 8 px at
            // density 2.
            float centerY = (float)parent.getHeight() - (float)this.dotSize / (float)2;
            Context context = parent.getContext();
            Paint paint = this.paint;
            paint.setColor(ContextCompat.getColor(context, 2131100792));
            float x = startX;
            int index = 0;

            while (true) {
                if (index >= itemCount) {
                    context = parent.getContext();
                    paint.setColor(ContextCompat.getColor(context, 2131100793));
                    if (progress == 0.0F) {
                        // With 20 px per slot, a row starting at 500 and first visible position 1,
                        // the line runs from 520 to 540.
                        x = startX + (this.dotSpacing + this.activeSpacing) * (float)firstVisiblePosition;
                        c.drawLine(x, centerY, x + this.indicatorWidth, centerY, paint);
                    } else {
                        startX += (this.dotSpacing + this.activeSpacing) * (float)firstVisiblePosition;
                        // Only the left end moves: progress 0.5 shortens that line to 530–540, so
                        // it shrinks from the left as the page leaves.
                        c.drawLine(progress * this.indicatorWidth + startX, centerY, startX + this.indicatorWidth, centerY, paint);
                    }

                    return;
                }

                // inactive pages get a dot, the current page leaves room for the line
                float step;
                // The current page's slot is wider, the line width plus two spacings, and gets no
                // dot; its line is drawn after the loop.
                if (index == firstVisiblePosition) {
                    step = this.indicatorWidth + (float)2 * this.activeSpacing;
                } else {
                    step = this.dotSpacing + this.activeSpacing;
                    c.drawCircle(x, centerY, 1.0F, paint);
                }

                x += step;
                ++index;
            }
        }
    }
}
