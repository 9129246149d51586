/*
 * View that draws one circle with the Paint owned by the RippleBackground passed in, so changes to
 * that paint show on its next draw.
 */
package app.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.garreno.app.utils.views.RippleBackground;

public final class RippleView extends View {
    public final RippleBackground background;

    public RippleView(RippleBackground bg, Context context) {
        super(context);
        this.background = bg;
        // INVISIBLE: the view stays hidden until the animation shows it, while still
        // taking layout space.
        this.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int width = this.getWidth();
        int height = this.getHeight();
        // Integer division before the float conversion: a 101x150 view gives center 50, and the
        // circle fills the top-left square of side 2*center.
        float center = (width > height ? height : width) / 2;
        Paint paint = this.background.paint;
        canvas.drawCircle(center, center, center, paint);
    }
}
