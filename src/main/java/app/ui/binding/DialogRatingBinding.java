/*
 * Inflates dialog_rating and keeps its five required children plus the root. inflate looks the
 * children up from a table of IDs, checks each for null in turn and passes them to the constructor
 * by index. The constructor adds an itemRow wrapper built from that same root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garreno.app.R;
import com.garreno.app.utils.views.LessonRatingBar;

/**
 * Binding of dialog_rating, the rate-a-lesson dialog; itemRow wraps the root row (read through
 * getLinearRoot()).
 */
public final class DialogRatingBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView closeButton;
    public final ImageView lessonImage;
    public final TextView titleText;
    public final TextView descriptionText;
    public final LessonRatingBar ratingBar;
    public final ItemRowBinding itemRow;

    public DialogRatingBinding(LinearLayout root, ImageView closeButton, ImageView lessonImage, TextView titleText,
                               TextView descriptionText, LessonRatingBar ratingBar) {
        this.root = root;
        this.closeButton = closeButton;
        this.lessonImage = lessonImage;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.ratingBar = ratingBar;
        this.itemRow = new ItemRowBinding(root, root, root, null, 0);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static DialogRatingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.dialog_rating, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The two arrays are read by index, so this order must match the casts below: 0 close
        // button, 1 lesson image, 2 title, 3 description, 4 rating bar. Swapping two IDs would
        // fail a cast or bind the wrong view.
        int[] ids = {R.id.close_button, R.id.lesson_image, R.id.title_text, R.id.description_text, R.id.rating_bar};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            // The loop stops at the first missing ID: with title_text absent, i is 2 when it
            // throws, the message names title_text, and the later IDs are never looked up.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        return new DialogRatingBinding((LinearLayout) view, (ImageView) views[0], (ImageView) views[1], (TextView) views[2],
                (TextView) views[3], (LessonRatingBar) views[4]);
    }
}
