package s3

import android.animation.ValueAnimator
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment

/**
 * Moves the next-lesson countdown's ring of the lesson detail with its animator ([mode] 1, the only
 * one the screen uses): the ring shows the animated value, from 0 to its max over the five seconds.
 */
class ProgressUpdateListener(private val fragment: LessonDetailFragment, private val mode: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The view may already be gone when a last frame arrives (the animator is cancelled in onStop).
        if (fragment.view == null) return
        fragment.binding.nextLessonLayout.nextLessonProgress.progress = animation.animatedValue as Int
    }
}
