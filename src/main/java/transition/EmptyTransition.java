/*
 * Delivers an image result to its target with no animation: on success the target gets the
 * result's drawable, and on error it gets the error drawable.
 */
package transition;

import coil.transition.TransitionTarget;

import coil.request.ErrorResult;
import coil.request.ImageResult;
import coil.request.SuccessResult;

import android.graphics.drawable.Drawable;

public final class EmptyTransition implements Transition {

    public final TransitionTarget target;

    public final ImageResult result;

    public EmptyTransition(TransitionTarget transitionTarget, ImageResult imageResult) {
        this.target = transitionTarget;
        this.result = imageResult;
    }

    @Override
    public final void run() {
        ImageResult imageResult = this.result;
        boolean isSuccess = imageResult instanceof SuccessResult;
        TransitionTarget transitionTarget = this.target;
        if (isSuccess) {
            Drawable drawable = ((SuccessResult) imageResult).getDrawable();
            // getClass() here serves as a null check that throws before the callback.
            transitionTarget.getClass();
            transitionTarget.onSuccess(drawable);
        } else if (imageResult instanceof ErrorResult) {
            // These calls throw NullPointerException if the result or the target is null, before
            // onError runs.
            imageResult.getClass();
            transitionTarget.getClass();
            // Any result that is neither a success nor an error is ignored.
            transitionTarget.onError(((ErrorResult) imageResult).getDrawable());
        }
    }
}
