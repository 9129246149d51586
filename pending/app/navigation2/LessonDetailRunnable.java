/*
 * Runs one UI step on a lesson detail fragment, picked by the mode given at construction: relayout
 * the container, mark the favorite state, hide the comment box together with the keyboard, or
 * scroll the list.
 */
package app.navigation2;

import androidx.fragment.app.FragmentActivity;

import app.util.media.AppUtils;
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailAdapter$FavoriteRequestState;
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment;

public final class LessonDetailRunnable implements Runnable {
    public final int mode;
    public final LessonDetailFragment fragment;

    public LessonDetailRunnable(LessonDetailFragment lessonDetailFragment, int mode) {
        this.mode = mode;
        this.fragment = lessonDetailFragment;
    }

    @Override
    public final void run() {
        LessonDetailFragment fragment = this.fragment;
        switch (this.mode) {
            case 0:
                // Any exception from the binding or the relayout calls is caught and dropped, so
                // this step either completes or does nothing.
                try {
                    fragment.getBinding().container.invalidate();
                    fragment.getBinding().container.requestLayout();
                } catch (Exception e) {
                    // ignored
                }
                return;
            case 1: {
                FavoriteStateHolder holder = fragment.favoriteStateHolder;
                // With no holder there is nothing to update, so the step is skipped.
                if (holder != null) {
                    holder.setFavoriteState(LessonDetailAdapter$FavoriteRequestState.FAVORITE);
                }
                return;
            }
            case 2:
                // The keyboard is hidden only if hiding the comment box did not throw first,
                // because both calls share one try block.
                try {
                    fragment.getBinding().commentBox.root.setVisibility(8);
                    FragmentActivity activity = fragment.requireActivity();
                    AppUtils.hideKeyboard(activity);
                } catch (Exception e) {
                    // ignored
                }
                return;
            default:
                // Modes 3 and above, and negative modes, end here and scroll the recycler so that
                // position 1 is shown.
                fragment.getBinding().recycler.scrollToPosition(1);
                return;
        }
    }
}
