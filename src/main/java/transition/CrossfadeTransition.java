/*
 * Fades from the target's current drawable to the result's drawable, then hands the fading
 * drawable to the target's success or error callback. The duration must be positive, and the check
 * is made here too, so building this transition directly also rejects 0 or less. Results that are
 * neither success nor error are ignored.
 */
package transition;

import coil.transition.TransitionTarget;

import coil.drawable.CrossfadeDrawable;

import coil.request.ErrorResult;
import coil.request.ImageResult;
import coil.request.SuccessResult;

public final class CrossfadeTransition implements Transition {

    public final TransitionTarget target;

    public final ImageResult result;

    public final int durationMillis;

    public final boolean preferPlaceholder;

    public CrossfadeTransition(TransitionTarget transitionTarget, ImageResult imageResult, int durationMillis, boolean preferPlaceholder) {
        this.target = transitionTarget;
        this.result = imageResult;
        this.durationMillis = durationMillis;
        this.preferPlaceholder = preferPlaceholder;
        if (durationMillis <= 0) {
            throw new IllegalArgumentException("durationMillis must be > 0.".toString());
        }
    }

    @Override
    public final void run() {
        TransitionTarget transitionTarget = this.target;
        // getClass() throws NullPointerException when the target is null, so a null target fails
        // before any drawable is built.
        transitionTarget.getClass();
        ImageResult imageResult = this.result;
        // The fifth argument is true for errors, and for successes only when the placeholder was
        // not cached. For example, a success with a cached placeholder passes false.
        CrossfadeDrawable crossfadeDrawable = new CrossfadeDrawable(transitionTarget.getDrawable(), imageResult.getDrawable(), imageResult.getRequest().getScale(), this.durationMillis, (imageResult instanceof SuccessResult) ? !((SuccessResult) imageResult).isPlaceholderCached() : true, this.preferPlaceholder);
        if (imageResult instanceof SuccessResult) {
            transitionTarget.onSuccess(crossfadeDrawable);
            return;
        }
        boolean isError = imageResult instanceof ErrorResult;
        // A result of any other type builds the drawable but delivers nothing.
        if (isError) {
            transitionTarget.onError(crossfadeDrawable);
        }
    }
}
