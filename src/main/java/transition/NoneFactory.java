/*
 * Makes every image appear without animation by always returning an EmptyTransition.
 */
package transition;

import coil.transition.TransitionTarget;

import coil.request.ImageResult;

public final class NoneFactory implements Factory {
    @Override
    public final Transition create(TransitionTarget transitionTarget, ImageResult imageResult) {
        return new EmptyTransition(transitionTarget, imageResult);
    }

    @Override
    public final boolean equals(Object obj) {
        // All NoneFactory instances are equal, and the class-based hash keeps hashCode consistent
        // with that.
        return obj instanceof NoneFactory;
    }

    @Override
    public final int hashCode() {
        return NoneFactory.class.hashCode();
    }
}
