/*
 * Plain holder that pairs an enter animator with an exit animator.
 */
package app.views;

import android.animation.Animator;

public final class AnimatorHolder {
    public Animator enterAnimator;
    public Animator exitAnimator;
}
