/*
 * Holds an image view plus four generic View slots, which serve two layouts. One layout is made of
 * five image views. The other is made of an app bar, a collapsing layout, a text field, an image
 * and a toolbar.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;

public final class FourViewBinding implements viewbinding.LayoutBinding {
    public final View firstView;
    public final View secondView;
    public final View thirdView;
    public final View fourthView;

    public final ImageView imageView;


    /**
     * Image layout: imageView takes the first argument, and the other four fill the slots in
     * order.
     */
    public FourViewBinding(ImageView imageView, ImageView firstView, ImageView secondView, ImageView thirdView, ImageView fourthView) {
        this.imageView = imageView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
    }

    /**
     * App bar layout: the slots are typed only as View. So the app bar, collapsing layout, text
     * field and toolbar must be cast back before being used as such.
     */
    public FourViewBinding(AppBarLayout firstView, CollapsingToolbarLayout secondView, TextInputEditText thirdView, ImageView imageView, MaterialToolbar fourthView) {
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.imageView = imageView;
        this.fourthView = fourthView;
    }
}
