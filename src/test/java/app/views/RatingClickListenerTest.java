/*
 * Checks under Robolectric that a RatingClickListener built for a LessonRatingBar reports a rating
 * through its Kotlin callback and sets the bar's star drawables to match. The test calls onClick
 * directly, so it needs no touch event and no layout pass.
 */
package app.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.ImageView;

import androidx.test.core.app.ApplicationProvider;

import com.garreno.app.utils.views.LessonRatingBar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RatingClickListenerTest {
    @Test
    public void thirdStarRatesThreeAndFillsThreeStars() {
        Context context = ApplicationProvider.getApplicationContext();
        LessonRatingBar bar = new LessonRatingBar(context, Robolectric.buildAttributeSet().build());
        // A one-element array because a Java lambda may only capture effectively final locals. The
        // callback writes the reported rating into it, and it stays 0 if the callback is never
        // called.
        int[] rated = {0};
        Function1<Object, Unit> callback = rating -> {
            rated[0] = (Integer) rating;
            return Unit.INSTANCE;
        };

        new RatingClickListener(bar, callback, 2).onClick(bar);

        assertEquals(3, rated[0]);
        // star 3 is filled, star 4 is not
        assertEquals(2131231002, shadowOf(((ImageView) bar.binding.secondView).getDrawable()).getCreatedFromResId());
        assertEquals(2131231001, shadowOf(((ImageView) bar.binding.thirdView).getDrawable()).getCreatedFromResId());
    }
}
