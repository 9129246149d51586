/*
 * Gives every list item the same offsets: 16 dp on both sides, 6 dp above and 30 dp below,
 * converted to pixels by AppUtils.dpToPx.
 */
package app.views;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.media.AppUtils;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int topSpacing = 6;
    public final int bottomSpacing = 30;
    public final int sideSpacing;

    public SpacingItemDecoration(Context context) {
        this.sideSpacing = AppUtils.dpToPx(16);
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = this.sideSpacing;
        outRect.right = this.sideSpacing;
        outRect.top = AppUtils.dpToPx(this.topSpacing);
        // Between two items the gaps add up: 30 dp below one plus 6 dp above the next makes 36 dp.
        outRect.bottom = AppUtils.dpToPx(this.bottomSpacing);
    }
}
