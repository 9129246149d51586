/*
 * View that paints one color over everything outside a rounded rectangle with 30 dp corners
 * filling its bounds, leaving the inside undrawn.
 */
package com.garreno.app.utils.views;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import app.util.media.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class StoriesBorderView extends View {
    /**
     * Reused across draws so that onDraw does not allocate a new Path each frame.
     */
    public final Path path;

    public StoriesBorderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.path = new Path();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        Path path = this.path;
        // Cleared first, because the shape is rebuilt from the current size on every draw and
        // would otherwise pile up.
        path.reset();
        path.addRoundRect(0.0f, 0.0f, (float) getWidth(), (float) getHeight(), AppUtils.dpToPx(30), AppUtils.dpToPx(30), Path.Direction.CW);
        // paint only the area outside the rounded rectangle
        path.setFillType(Path.FillType.INVERSE_EVEN_ODD);
        canvas.clipPath(path);
        canvas.drawColor(ContextCompat.getColor(getContext(), 2131099703));
    }
}
