/*
 * Resets the owning adapter's favorite state once the check animation finishes, so later binds
 * show the finished frame instead of replaying it.
 */
package app.navigation2;

import android.animation.Animator;

import com.garreno.app.ui.lesson.lesson_detail.LessonDetailAdapter$FavoriteRequestState;

public final class FavoriteAnimationListener implements Animator.AnimatorListener {
    public final LessonDetailListAdapter adapter;

    public FavoriteAnimationListener(LessonDetailListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onAnimationCancel(Animator p0) {
    }

    @Override
    public final void onAnimationEnd(Animator p0) {
        // The field is written directly with no notify call, so the visible row is not rebound;
        // only the next bind reads INITIAL_FAVORITE.
        LessonDetailAdapter$FavoriteRequestState initialFavorite = LessonDetailAdapter$FavoriteRequestState.INITIAL_FAVORITE;
        LessonDetailListAdapter adapter = this.adapter;
        adapter.favoriteState = initialFavorite;
    }

    @Override
    public final void onAnimationRepeat(Animator p0) {
    }

    @Override
    public final void onAnimationStart(Animator p0) {
    }
}
