package transition;

import coil.transition.TransitionTarget;

import coil.request.ImageResult;

/**
 * Turns a target and result into a Transition; NONE always returns an EmptyTransition.
 */
public interface Factory {
    // Holds a static instance of the Factory
    public static final NoneFactory NONE = new NoneFactory();

    // Creates a Transition instance for the given target and image result
    Transition create(TransitionTarget target, ImageResult imageResult);
}
