/*
 * Chooses how a loaded image is shown. Results that are not successes, and successes served from
 * the memory cache, get an EmptyTransition that sets the drawable at once. Every other success
 * gets a CrossfadeTransition with this factory's duration. Factories are equal when their duration
 * and preferPlaceholder match.
 */
package transition;

import coil.transition.TransitionTarget;

import coil.request.ImageResult;
import coil.request.SuccessResult;

import coil.decode.DataSource;

public final class CrossfadeFactory implements Factory {

    public final int durationMillis;

    /**
     * Always false here, yet it still takes part in equals and hashCode.
     */
    public final boolean preferPlaceholder = false;

    public CrossfadeFactory(int durationMillis) {
        this.durationMillis = durationMillis;
        // A duration of 0 or less is rejected, so a factory always holds a positive duration.
        if (durationMillis <= 0) {
            throw new IllegalArgumentException("durationMillis must be > 0.".toString());
        }
    }

    @Override
    public final Transition create(TransitionTarget transitionTarget, ImageResult imageResult) {
        if (!(imageResult instanceof SuccessResult)) {
            return new EmptyTransition(transitionTarget, imageResult);
        }
        // Images from the memory cache are shown without fading.
        if (((SuccessResult) imageResult).getDataSource() == DataSource.MEMORY_CACHE) {
            return new EmptyTransition(transitionTarget, imageResult);
        }
        return new CrossfadeTransition(transitionTarget, imageResult, this.durationMillis, this.preferPlaceholder);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CrossfadeFactory)) {
            return false;
        }
        CrossfadeFactory crossfadeFactory = (CrossfadeFactory) obj;
        if (this.durationMillis != crossfadeFactory.durationMillis || this.preferPlaceholder != crossfadeFactory.preferPlaceholder) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 match Boolean.hashCode for true and false. For example, durationMillis 100
        // with false gives 3100 + 1237 = 4337.
        return (this.durationMillis * 31) + (this.preferPlaceholder ? 1231 : 1237);
    }
}
