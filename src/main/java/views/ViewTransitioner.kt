package views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup

/**
 * Cross-fades views in a container: each transition adds a new view (animated in) over the
 * current one (animated out, then removed).
 */
class ViewTransitioner<T : View>(private val container: ViewGroup) {
    private var current: T? = null

    fun transition(factory: () -> T, enter: ObjectAnimator, exit: ObjectAnimator) {
        val old = current
        val next = factory()
        container.addView(next)
        current = next
        enter.target = next
        enter.start()
        if (old != null) {
            exit.target = old
            exit.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    container.removeView(old)
                }
            })
            exit.start()
        }
    }

    /** Removes every view this transitioner added. */
    fun clear() {
        current = null
        container.removeAllViews()
    }
}
