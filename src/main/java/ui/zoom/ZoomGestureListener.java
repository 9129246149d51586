package ui.zoom;

import android.view.GestureDetector;
import android.view.MotionEvent;

import app.community.actions.PostItem;
import app.community.actions.PostViewHolder;

/**
 * Taps on a feed image that ZoomTouchListener handles: a single tap opens the bound post's detail
 * at the holder's current position; a double tap is consumed and does nothing. (The zoom half of the
 * merged gesture listener of ui.zoom, whose other half belongs to the touch image view.)
 */
public final class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {
   public final ZoomTouchListener listener;

   public ZoomGestureListener(ZoomTouchListener listener) {
      this.listener = listener;
   }

   @Override
   public final boolean onDoubleTap(MotionEvent event) {
      return true;
   }

   @Override
   public final boolean onDoubleTapEvent(MotionEvent event) {
      return false;
   }

   @Override
   public final boolean onSingleTapConfirmed(MotionEvent event) {
      // With no bound item the tap is still consumed.
      PostItem item = listener.boundItem;
      if(item != null) {
         PostViewHolder holder = item.holder;
         if(holder.callback != null) {
            holder.callback.openPostDetail(holder.getBindingAdapterPosition(), item.post, false, -1);
         }
      }

      return true;
   }
}
