/*
 * Navigation argument holder carrying a single int type, read from a Bundle with 0 as the fallback
 * and compared by that value.
 */
package auth.args;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class AuthFragmentArgs implements NavArgs {
    public final int type;

    public AuthFragmentArgs(int type) {
        this.type = type;
    }

    public static AuthFragmentArgs fromBundle(Bundle bundle) {
        int type = 0;
        // A missing key yields 0. A key holding a non-int value also yields 0, because
        // Bundle.getInt returns its default on a type mismatch.
        if (!bundle.containsKey("type")) {
            type = 0; // default
        } else {
            type = bundle.getInt("type", 0);
        }
        return new AuthFragmentArgs(type);
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AuthFragmentArgs)) return false;
        AuthFragmentArgs that = (AuthFragmentArgs) other;
        return this.type == that.type;
    }

    public final int hashCode() {
        // Returning the int itself gives equal objects equal hashes.
        return this.type;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AuthFragmentArgs(");
        sb.append("type=");
        return sb.append(this.type).append(")").toString();
    }
}
