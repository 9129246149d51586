/*
 * Implements pinch-to-zoom on a view by replacing it with a floating snapshot. onTouch runs a
 * state machine in touchState: the first pointer moves it from 0 to 1, and the second from 1 to 2.
 * On that second step the target is drawn into a bitmap, shown in an ImageView over a backdrop
 * inside host.p(), and hidden. In state 2, onScale enlarges the overlay and darkens the backdrop,
 * and moves drag the overlay by the pointers' midpoint. A release then runs resetAction, either
 * directly or after animating back to the origin.
 */
package ui.zoom;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import ui.zoom.ZoomHost;

import tasks.ActionRunnable;

import app.community.actions.PostItem;

import config.ZoomOptions;

public final class ZoomTouchListener implements View.OnTouchListener, ScaleGestureDetector.OnScaleGestureListener {
   public View backgroundView;
   public final PostItem boundItem;
   /**
    * Set when the return animation starts; while true, onTouch consumes every event without acting
    * on it.
    */
   public boolean animating;
   public final ZoomOptions options;
   /**
    * Zoom factor kept between 1 and 5 by onScale, and set back to 1 when a scale gesture ends.
    */
   public float scale;
   public final GestureDetector gestureDetector;
   public final ScaleGestureDetector scaleDetector;
   public final Interpolator interpolator;
   public final ActionRunnable resetAction;
   public final ZoomHost host;
   public ImageView zoomImage;
   public final View targetView;
   /**
    * 0 means no pointer is tracked, 1 means one pointer is down, and 2 means the overlay is
    * showing and following the pinch.
    */
   public int touchState;
   public PointF lastPoint;
   public PointF downPoint;
   public Point imageOrigin;

   public ZoomTouchListener(ZoomHost host, View targetView, ZoomOptions options, PostItem boundItem) {
      this.touchState = 0;
      ZoomGestureListener gestureListener = new ZoomGestureListener(this);
      this.scale = 1.0F;
      this.lastPoint = new PointF();
      this.downPoint = new PointF();
      this.imageOrigin = new Point();
      this.animating = false;
      this.resetAction = new ActionRunnable(this, 17);
      this.host = host;
      this.targetView = targetView;
      this.options = options;
      this.interpolator = new AccelerateDecelerateInterpolator();
      this.scaleDetector = new ScaleGestureDetector(targetView.getContext(), this);
      this.gestureDetector = new GestureDetector(targetView.getContext(), gestureListener);
      this.boundItem = boundItem;
   }

   /** Sets point to the middle of the event's first two pointers (the first pointer alone if only one is down). */
   public static void midPoint(PointF point, MotionEvent event) {
      if(event.getPointerCount() < 2) {
         point.set(event.getX(0), event.getY(0));
      } else {
         point.set((event.getX(0) + event.getX(1)) / 2.0F, (event.getY(0) + event.getY(1)) / 2.0F);
      }
   }

   /**
    * Asks the given parent and every ancestor above it to stop intercepting touch events, so an
    * enclosing scroller cannot take over the pinch.
    */
   public static void disallowInterceptRecursive(ViewParent parent) {
      parent.requestDisallowInterceptTouchEvent(true);
      if(parent.getParent() != null) {
         disallowInterceptRecursive(parent.getParent());
      }

   }

   @Override
   public final boolean onScale(ScaleGestureDetector detector) {
      ImageView image = this.zoomImage;
      boolean handled;
      if(image == null) {
         handled = false;
      } else {
         float current = this.scale;
         current = this.scale * detector.getScaleFactor();
         this.scale = current;
         // The scale is clamped to [1, 5]: 1.2 with factor 1.5 gives 1.8, while 4.5 times 1.5 is
         // 6.75 and becomes 5.
         float clamped = Math.max(1.0F, Math.min(current, 5.0F));
         this.scale = clamped;
         image.setScaleX(clamped);
         this.zoomImage.setScaleY(this.scale);
         // Darken the backdrop as the zoom grows
         int color = Color.argb((int)(Math.min(0.75F, (this.scale - 1.0F) / 4.0F * 2.0F) * 255.0F), 0, 0, 0);
         // The alpha computed above is min(0.75, (scale - 1) / 2) times 255: scale 2 gives 127,
         // and from 2.5 upward it stays at 191.
         this.backgroundView.setBackgroundColor(color);
         handled = true;
      }

      return handled;
   }

   @Override
   public final boolean onScaleBegin(ScaleGestureDetector detector) {
      boolean begin = true;
      // No scale gesture can begin before the first overlay exists.
      if(this.zoomImage == null) {
         begin = false;
      }

      return begin;
   }

   @Override
   public final void onScaleEnd(ScaleGestureDetector detector) {
      this.scale = 1.0F;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      // Gestures with three or more pointers, and all input during the return animation, are
      // ignored but still consumed.
      if(!this.animating && event.getPointerCount() <= 2) {
         this.scaleDetector.onTouchEvent(event);
         this.gestureDetector.onTouchEvent(event);
         int action = event.getAction() & 255;
         ZoomOptions options = this.options;
         if(action != 0 && action != 5) {
            if(action == 1 || action == 3 || action == 6) {
               int state = this.touchState;
               // Releasing from state 1 only returns to 0, and from state 2 the overlay is reset;
               // a release in state 0 changes nothing.
               if(state != 1) {
                  if(state != 2) {
                     return true;
                  }

                  ActionRunnable resetAction = this.resetAction;
                  if(options.animateOnRelease) {
                     // Move the overlay back to the original position before resetting
                     this.animating = true;
                     this.zoomImage.animate().x((float)this.imageOrigin.x).y((float)this.imageOrigin.y).scaleX(1.0F).scaleY(1.0F).setInterpolator(this.interpolator).withEndAction(resetAction).start();
                     return true;
                  }

                  resetAction.run();
                  return true;
               }

               this.touchState = 0;
               return true;
            }

            if(action != 2) {
               return true;
            }

            // The overlay sits at its origin plus the midpoint's travel since the second pointer
            // went down. With origin (100, 300), down midpoint (200, 400) and current midpoint
            // (230, 380), it is placed at (130, 280). lastPoint is only scratch space for this
            // sum.
            if(this.touchState == 2) {
               PointF point = this.lastPoint;
               midPoint(point, event);
               point.x -= this.downPoint.x;
               point.y -= this.downPoint.y;
               point.x += (float)this.imageOrigin.x;
               point.y += (float)this.imageOrigin.y;
               this.zoomImage.setX(point.x);
               this.zoomImage.setY(point.y);
            }

            return true;
         }

         int state = this.touchState;
         if(state == 0) {
            this.touchState = 1;
         } else if(state == 1) {
            // Second pointer down: replace the view with a zoomable snapshot on top of the window
            this.touchState = 2;
            midPoint(this.downPoint, event);
            View target = this.targetView;
            this.zoomImage = new ImageView(target.getContext());
            this.zoomImage.setLayoutParams(new ViewGroup.LayoutParams(target.getWidth(), target.getHeight()));
            ImageView image = this.zoomImage;
            // createBitmap throws IllegalArgumentException if the target has zero width or height,
            // for example before it is laid out.
            Bitmap bitmap = Bitmap.createBitmap(target.getWidth(), target.getHeight(), Bitmap.Config.ARGB_8888);
            target.draw(new Canvas(bitmap));
            image.setImageBitmap(bitmap);
            int[] location = new int[2];
            target.getLocationInWindow(location);
            this.imageOrigin = new Point(location[0], location[1]);
            this.zoomImage.setX((float)this.imageOrigin.x);
            this.zoomImage.setY((float)this.imageOrigin.y);
            // The backdrop is created once and reused; clearing its background makes each new
            // gesture start transparent rather than at the previous darkness.
            if(this.backgroundView == null) {
               this.backgroundView = new View(target.getContext());
            }

            this.backgroundView.setBackgroundResource(0);
            ZoomHost host = this.host;
            // Adding the backdrop first puts the snapshot above it in the container's drawing
            // order.
            host.p().addView(this.backgroundView);
            host.p().addView(this.zoomImage);
            disallowInterceptRecursive(target.getParent());
            // INVISIBLE: the original keeps its layout space while the overlay stands in
            // for it.
            target.setVisibility(View.INVISIBLE);
            if(options.hideSystemUi) {
               host.p().setSystemUiVisibility(262);
            }
         }
      }

      return true;
   }
}
