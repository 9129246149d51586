/*
 * Content frame for a popup panel that lets its PopupDelegate see key events first and closes
 * panel 0 when a touch starts outside its bounds. Backgrounds are loaded through ResourceUtil.
 */
package app.ui2;

import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.ContentFrameLayout;

import theme.ThemedContext;
import util.ResourceUtil;

public final class PopupContentLayout extends ContentFrameLayout {
    public final PopupDelegate delegate;

    public PopupContentLayout(PopupDelegate popupDelegate, ThemedContext themedContext) {
        super(themedContext, null);
        this.delegate = popupDelegate;
    }

    @Override // android.view.ViewGroup, android.view.View
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // The delegate has priority; normal view dispatch runs only when onKeyEvent returns false.
        return this.delegate.onKeyEvent(keyEvent) || super.dispatchKeyEvent(keyEvent);
    }

    @Override // android.view.ViewGroup, android.view.View
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // Only ACTION_DOWN (0) is checked, so moves and releases always pass through to normal
        // interception.
        if (motionEvent.getAction() == 0) {
            int x = (int) motionEvent.getX();
            int y = (int) motionEvent.getY();
            // Allows 5 pixels of slack on every side; with width 200, x = 204 stays inside while x
            // = 206 closes panel 0 and consumes the touch.
            if (x < -5 || y < -5 || x > getWidth() + 5 || y > getHeight() + 5) {
                PopupDelegate popupDelegate = this.delegate;
                popupDelegate.closePanel(popupDelegate.getPanelState(0), true);
                return true;
            }
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override // android.view.View
    public final void setBackgroundResource(int i) {
        // The drawable is resolved through ResourceUtil with this view's context and set directly,
        // in place of the base resource lookup.
        setBackgroundDrawable(ResourceUtil.getDrawable(getContext(), i));
    }
}
