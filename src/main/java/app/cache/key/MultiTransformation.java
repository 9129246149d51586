/*
 * Chains transformations so that each one's output is the next one's input, and builds the cache
 * key from each member's digest in list order. Equality and hashing follow the list, so the same
 * transformations in a different order count as a different key. The chain frees intermediate
 * results as it goes but leaves the caller's input and the final result alone.
 */
package app.cache.key;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;

import com.bumptech.glide.load.engine.Resource;

/**
 * A transformation that runs other transformations in a series and passes the output of each
 * transformation to the next.
 */
public final class MultiTransformation implements Transformation {
    public final List<Transformation> transformations;

    public MultiTransformation(Transformation... transformations) {
        // An empty argument list is rejected, so the chain always has at least one member.
        if (transformations.length == 0) {
            throw new IllegalArgumentException(
                    "MultiTransformation must contain at least one Transformation");
        }
        // Arrays.asList returns a fixed-size list backed by the passed array.
        this.transformations = Arrays.asList(transformations);
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        // Members write to the digest in list order, so reordering them changes the key.
        for (Transformation transformation : transformations) {
            transformation.updateDigest(messageDigest);
        }
    }

    @Override
    public Resource transform(
            com.bumptech.glide.GlideContext glide,
            Resource resource,
            int outWidth,
            int outHeight) {

        Resource previous = resource;
        for (Transformation transformation : transformations) {
            Resource result = transformation.transform(glide, previous, outWidth, outHeight);
            // An intermediate result is recycled only if it is neither the caller's input nor the
            // next result. With members A and B on input R: A returns R1 and R is kept; B returns
            // R2 and R1 is recycled.
            if (previous != null && !previous.equals(resource) && !previous.equals(result)) {
                previous.recycle();
            }
            previous = result;
        }
        return previous;
    }

    @Override
    public boolean equals(Object o) {
        // List equality compares elements in order.
        if (o instanceof MultiTransformation) {
            MultiTransformation other = (MultiTransformation) o;
            return transformations.equals(other.transformations);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return transformations.hashCode();
    }
}
