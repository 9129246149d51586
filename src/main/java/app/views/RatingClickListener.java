/*
 * Click listener for one star of a LessonRatingBar: a click sets the bar's rating from the star's
 * index and passes the stored callback to setRatingAndNotify along with it.
 */
package app.views;

import android.view.View;

import com.garreno.app.utils.views.LessonRatingBar;

import kotlin.jvm.functions.Function1;

public final class RatingClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        // each star index maps to the rating one above it
        switch (this.starIndex) {
            case 0 -> {
                int defaultValue = LessonRatingBar.defaultValue;
                this.ratingBar.setRatingAndNotify(1, this.callback);
            }
            case 1 -> {
                int defaultValue = LessonRatingBar.defaultValue;
                this.ratingBar.setRatingAndNotify(2, this.callback);
            }
            case 2 -> {
                int defaultValue = LessonRatingBar.defaultValue;
                this.ratingBar.setRatingAndNotify(3, this.callback);
            }
            case 3 -> {
                int defaultValue = LessonRatingBar.defaultValue;
                this.ratingBar.setRatingAndNotify(4, this.callback);
            }
            // Every other index, 4 and above and also any negative value, sets the top rating of
            // 5.
            default -> {
                int defaultValue = LessonRatingBar.defaultValue;
                this.ratingBar.setRatingAndNotify(5, this.callback);
            }
        }

    }

    /**
     * Zero-based position of the star this listener was made for, fixed at construction.
     */
    public final int starIndex;
    public final LessonRatingBar ratingBar;
    /**
     * Handed unchanged to the rating bar on every click.
     */
    public final Function1 callback;

    public RatingClickListener(LessonRatingBar ratingBar, Function1 callback, int starIndex) {
        this.starIndex = starIndex;
        this.ratingBar = ratingBar;
        this.callback = callback;
    }
}
