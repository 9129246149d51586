package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

/**
 * Keeps two of the eleven views passed in; the others are only accepted.
 */
public final class ImageTextBinding implements viewbinding.LayoutBinding {

    public final ImageView imageView;
    public final TextView textView;

    public ImageTextBinding(
            TextView firstView,
            ImageView secondView,
            ImageView imageView,
            ImageView fourthView,
            LinearLayoutCompat fifthView,
            TextView seventhView,
            ImageView eighthView,
            TextView textView,
            TextView secondTextView,
            TextView thirdTextView,
            ImageView ninthView
    )
    {
        // imageView comes from the fourth argument and textView from the sixth, not from the
        // arguments with those names.
        this.imageView = fourthView;
        this.textView = seventhView;
    }


}
