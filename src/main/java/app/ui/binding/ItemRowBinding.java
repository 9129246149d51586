/*
 * Wraps several small layouts in one class. viewType records which factory built the binding, and
 * the rootView, firstView, secondView and extraView slots hold different views for each variant.
 * bindView yields variant 1, bindLayout variant 3, the two-argument inflate variant 6, and the
 * three-argument inflate variant 0. The typed getters cast these slots back, so each getter works
 * only for variants whose slot holds that type and throws ClassCastException otherwise.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garreno.app.R;
import com.garreno.app.ui.stories.camera.StoriesCameraProgressBar;
import com.google.android.material.button.MaterialButton;

public final class ItemRowBinding implements viewbinding.LayoutBinding {
    // Identifies which layout variant this binding wraps
    public final int viewType;
    public final ViewGroup rootView;

    public final View firstView;
    public final View secondView;
    /**
     * Declared as Object, but every factory here stores a view in it, and getButton relies on
     * that.
     */
    public final Object extraView;


    /**
     * Expects a LinearLayout root holding the looked-up ImageView and MaterialButton. The root is
     * cast only after the ImageView is found.
     */
    public static ItemRowBinding bindView(View view) {
        // Holds the ID of the child looked up last, reported if it is missing
        int missingId = 2131362274;
        ImageView firstView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362274);

        if (firstView != null) {
            LinearLayout layout = (LinearLayout) view;
            missingId = 2131363114;
            MaterialButton secondView = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131363114);

            if (secondView != null) {
                // MaterialButton is a TextView, so Java picks the narrower constructor that takes
                // a TextView extraView. That constructor swaps the middle pair, so the ImageView
                // goes to secondView and the root to firstView.
                return new ItemRowBinding(layout, firstView, layout, secondView, 1);
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(
                view.getResources().getResourceName(missingId)
        ));
    }


    /**
     * Casts the root to LinearLayout before any lookup, so a wrong root type fails with
     * ClassCastException even when the children exist.
     */
    public static ItemRowBinding bindLayout(View view) {
        LinearLayout layout = (LinearLayout) view;
        int missingId = 2131362531;
        TextView firstView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362531);

        if (firstView != null) {
            missingId = 2131362534;
            ProgressBar secondView = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362534);

            if (secondView != null) {
                // A LinearLayout is not an ImageView, so the Object overload is chosen and the
                // fields follow parameter order. firstView gets the root, secondView the TextView,
                // and extraView the ProgressBar.
                return new ItemRowBinding(layout, layout, firstView, secondView, 3);
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(
                view.getResources().getResourceName(missingId)
        ));
    }


    /**
     * Inflates a fixed layout with rootView used only as the parent for layout params; it is never
     * attached. Three children are then required, in order.
     */
    public static ItemRowBinding inflate(LayoutInflater layoutInflater, ViewGroup rootView) {
        View view = layoutInflater.inflate(2131558706, rootView, false);

        int missingId = 2131362032;
        AppCompatTextView firstView = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362032);

        if (firstView != null) {
            missingId = 2131362170;
            LinearLayout secondView = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362170);

            if (secondView != null) {
                missingId = 2131362941;
                AppCompatTextView thirdView = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362941);

                if (thirdView != null) {
                    // The root is cast to ConstraintLayout only after all three children are
                    // found. It ends up in rootView, where getConstraintRoot reads it.
                    return new ItemRowBinding((ConstraintLayout) view, firstView, secondView, thirdView, 6);
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(
                view.getResources().getResourceName(missingId)
        ));
    }


    public ItemRowBinding(
            ViewGroup rootView,
            ImageView firstView,
            View secondView,
            TextView extraView,
            int viewType
    )
    {
        this.viewType = viewType;
        this.rootView = rootView;
        this.secondView = firstView;
        this.firstView = secondView;
        this.extraView = extraView;
    }

    public ItemRowBinding(
            ViewGroup rootView,
            View firstView,
            View secondView,
            Object extraView,
            int viewType
    )
    {
        this.viewType = viewType;
        this.rootView = rootView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.extraView = extraView;
    }

    /**
     * Variant 0 layout: secondView holds the capture icon, firstView the rotate overlay, and
     * extraView the progress bar. These match what getIconCamera and getButtonProgress read.
     */
    public ItemRowBinding(ConstraintLayout root, ImageView overlayView, StoriesCameraProgressBar itemPositionIndicator, ConstraintLayout rotateOverlay)
    {
        this.viewType = 0;
        this.rootView = root;
        this.secondView = overlayView;
        this.extraView = itemPositionIndicator;
        this.firstView = rotateOverlay;
    }

    /**
     * Variant 0 for CaptureButton: inflates the camera control (capture icon, progress ring and
     * rotate overlay) into parent, attached when attachToParent is true.
     */
    public static ItemRowBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root, which the
        // ConstraintLayout cast needs. With attachToParent true the view is added by hand, so a
        // null parent throws NullPointerException, and a later missing child leaves the view
        // attached.
        View view = layoutInflater.inflate(R.layout.layout_camera_control, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // missingId doubles as the lookup ID, so it always names the child being looked up when
        // one comes back null.
        int missingId = R.id.icon_camera;
        ImageView iconCamera = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
        if (iconCamera != null) {
            missingId = R.id.button_progress;
            StoriesCameraProgressBar buttonProgress = (StoriesCameraProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (buttonProgress != null) {
                missingId = R.id.rotate_overlay;
                ConstraintLayout rotateOverlay = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                if (rotateOverlay != null) {
                    return new ItemRowBinding((ConstraintLayout) view, iconCamera, buttonProgress, rotateOverlay);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                view.getResources().getResourceName(missingId)
        ));
    }

    /** The row's root view, as generated bindings name it. */
    public final ViewGroup getRoot() {
        return rootView;
    }

    /** Variant 1: the button (a list screen's retry). */
    public final View getButton() {
        // For variants 0 and 3 this returns the progress bar, and for variant 6 a text view, since
        // the cast to View succeeds for all of them.
        return (View) extraView;
    }

    /** Variant 0: the capture icon. */
    public final ImageView getIconCamera() {
        // Variant 1 also stores its ImageView here. Variant 3 holds a TextView and variant 6 a
        // LinearLayout here, so the cast throws for those.
        return (ImageView) secondView;
    }

    /** Variant 0: the recording progress ring. */
    public final StoriesCameraProgressBar getButtonProgress() {
        return (StoriesCameraProgressBar) extraView;
    }

    /**
     * Every branch casts the root to LinearLayout. This holds for variants 1 and 3 and throws
     * ClassCastException for variants 0 and 6.
     */
    public final LinearLayout getLinearRoot() {
        switch (viewType) {
            default -> {
                return (LinearLayout) rootView;
            }
            case 1 -> {
                return (LinearLayout) rootView;
            }

        }
    }

    /**
     * Each case returns the same cast. It is valid for variants 0 and 6, whose roots are
     * ConstraintLayouts.
     */
    public final ConstraintLayout getConstraintRoot() {
        return switch (viewType) {
            case 2 -> (ConstraintLayout) rootView;
            case 5 -> (ConstraintLayout) rootView;
            case 6 -> (ConstraintLayout) rootView;
            default -> (ConstraintLayout) rootView;
        };
    }
}
