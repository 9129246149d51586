/*
 * WebView whose computeScroll, scrollTo and overScrollBy do nothing, so fling animation, direct
 * scroll positioning and over-scroll requests leave the content where it is.
 */
package app.views;

import android.content.Context;
import android.webkit.WebView;

public final class NonScrollingWebView extends WebView {
    @Override
    public final void computeScroll() {
    }

    @Override
    public final void scrollTo(int x, int y) {
    }

    @Override
    public final boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        return false;
    }

    public NonScrollingWebView(Context context) {
        super(context);
    }
}
