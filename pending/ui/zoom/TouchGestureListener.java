/*
 * Routes gesture callbacks to one of two targets fixed by the constructor and recorded in mode.
 * For a ZoomTouchListener (mode 0), a confirmed single tap opens the bound post, a double tap is
 * consumed without action, and a long press does nothing. For a TouchImageView (mode 1), a double
 * tap may start a zoom animation and a fling replaces any earlier fling runnable. Long presses and
 * single taps become the view's performLongClick and performClick.
 */
package ui.zoom;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.OverScroller;

import animation.ZoomAnimation;

import com.garreno.persistence.model.Post;
import com.ortiz.touchview.ImageActionState;
import com.ortiz.touchview.TouchImageView;

import fling.FlingRunnable;

import scroll.ScrollerHolder;

import actions.PostActions;
import app.community.actions.PostItem;
import actions.PostViewHolder;

public final class TouchGestureListener extends GestureDetector.SimpleOnGestureListener {
   // 0: target is a ZoomTouchListener, 1: target is a TouchImageView
   public final int mode;
   public final Object target;

   public TouchGestureListener(ZoomTouchListener listener) {
      super();
      this.mode = 0;
      this.target = listener;
   }

   public TouchGestureListener(TouchImageView view) {
      super();
      this.mode = 1;
      PostActions.checkNotNull(view, "this$0");
      this.target = view;
   }

   @Override
   public final boolean onDoubleTap(MotionEvent event) {
      int mode = this.mode;
      boolean handled = true;
      Object target = this.target;
      switch(mode) {
      case 0:
         ZoomTouchListener listener = (ZoomTouchListener)target;
         // getClass only dereferences the target, throwing NullPointerException if it is null; the
         // double tap is then reported as handled without further work.
         listener.getClass();
         return true;
      default:
         if(event != null) {
            TouchImageView view = (TouchImageView)target;
            // The animation starts only when d is true and i is NONE; otherwise, and for a null
            // event, the tap is left unhandled.
            if(view.d && view.i == ImageActionState.NONE) {
               float targetZoom;
               // The target zoom is h0 when a_2 equals o and o otherwise, and the ZoomAnimation is
               // centred on the tap point.
               if(view.a_2 == view.o) {
                  targetZoom = view.h0;
               } else {
                  targetZoom = view.o;
               }

               view.postOnAnimation(new ZoomAnimation(view, targetZoom, event.getX(), event.getY(), false));
               return handled;
            }
         }

         return false;
      }
   }

   @Override
   public final boolean onDoubleTapEvent(MotionEvent event) {
      switch(this.mode) {
      case 1:
         TouchImageView view = (TouchImageView)this.target;
         view.getClass();
         return false;
      default:
         return super.onDoubleTapEvent(event);
      }
   }

   @Override
   public final boolean onFling(MotionEvent event, MotionEvent event1, float velocityX, float velocityY) {
      boolean result;
      switch(this.mode) {
      case 1:
         TouchImageView view = (TouchImageView)this.target;
         FlingRunnable previous = view.l0;
         // A runnable left in l0 by an earlier fling has its view's state set to NONE and its
         // scroller force-finished before the new runnable is posted and stored in l0.
         if(previous != null) {
            ((TouchImageView)previous.imageView).i = ImageActionState.NONE;
            ((OverScroller)((ScrollerHolder)previous.scroller).overScroller).forceFinished(true);
         }

         // Velocities are truncated to int. The returned value comes from the superclass either
         // way, not from whether a fling was started.
         FlingRunnable fling = new FlingRunnable(view, (int)velocityX, (int)velocityY);
         view.postOnAnimation(fling);
         view.l0 = fling;
         result = super.onFling(event, event1, velocityX, velocityY);
         break;
      default:
         result = super.onFling(event, event1, velocityX, velocityY);
      }

      return result;
   }

   @Override
   public final void onLongPress(MotionEvent event) {
      int mode = this.mode;
      Object target = this.target;
      switch(mode) {
      case 0:
         ZoomTouchListener listener = (ZoomTouchListener)target;
         listener.getClass();
         break;
      default:
         TouchImageView view = (TouchImageView)target;
         view.performLongClick();
         break;
      }

   }

   @Override
   public final boolean onSingleTapConfirmed(MotionEvent event) {
      int mode = this.mode;
      Object target = this.target;
      boolean result;
      switch(mode) {
      case 0:
         ZoomTouchListener listener = (ZoomTouchListener)target;
         PostItem item = listener.boundItem;
         // With no bound item nothing opens, yet the tap is still reported as handled.
         if(item != null) {
            PostViewHolder holder = item.holder;
            PostActions.checkNotNull(holder, "this$0");
            // The holder's current binding adapter position is passed along with the post when
            // opening it.
            int position = holder.getBindingAdapterPosition();
            Post post = item.post;
            PostActions.openPost(holder.callback, position, post, false, 12);
         }

         result = true;
         break;
      default:
         TouchImageView view = (TouchImageView)target;
         view.getClass();
         result = view.performClick();
      }

      return result;
   }
}
