/*
 * Navigation arguments holding one required Subscription, read from a Bundle by fromBundle, with
 * equality, hash and text all based on that one value.
 */
package app.subscription.args;

import android.os.Bundle;
import android.os.Parcelable;

import com.garreno.persistence.model.Subscription;

import java.io.Serializable;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;


public final class SubscriptionDetailFragmentArgs implements NavArgs {

    public final Subscription subscription;

    /**
     * Takes the subscription as given; fromBundle is the path that rejects null.
     */
    public SubscriptionDetailFragmentArgs(Subscription subscription) {
        this.subscription = subscription;
    }

    public static final SubscriptionDetailFragmentArgs fromBundle(Bundle bundle) {
        // The class loader lets the Bundle rebuild the app's own Subscription object when it is
        // read.
        bundle.setClassLoader(SubscriptionDetailFragmentArgs.class.getClassLoader());
        // The key must be present, because the argument has no default.
        if (!bundle.containsKey("subscription")) {
            throw new IllegalArgumentException("Required argument \"subscription\" is missing and does not have an android:defaultValue");
        }
        // Runtime guard that Subscription can travel in a Bundle; otherwise it throws
        // UnsupportedOperationException.
        if (!Parcelable.class.isAssignableFrom(Subscription.class) && !Serializable.class.isAssignableFrom(Subscription.class)) {
            throw new UnsupportedOperationException(Subscription.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        // A present key that holds null is rejected below with IllegalArgumentException.
        Subscription subscription = (Subscription) bundle.get("subscription");
        if (subscription != null) {
            return new SubscriptionDetailFragmentArgs(subscription);
        }
        throw new IllegalArgumentException("Argument \"subscription\" is marked as non-null but was passed a null value.");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SubscriptionDetailFragmentArgs)) {
            return false;
        }
        SubscriptionDetailFragmentArgs subscriptionDetailFragmentArgs = (SubscriptionDetailFragmentArgs) obj;
        return Intrinsics.areEqual(this.subscription, subscriptionDetailFragmentArgs.subscription);
    }

    @Override
    public final int hashCode() {
        return this.subscription.hashCode();
    }

    @Override
    public final String toString() {
        return "SubscriptionDetailFragmentArgs(subscription=" + this.subscription + ")";
    }
}
