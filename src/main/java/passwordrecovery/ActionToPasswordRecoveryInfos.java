/*
 * Describes one navigation action whose only argument is an e-mail address. The action id is fixed
 * in the constructor, so equality and hashing depend on the e-mail alone. getArguments packs the
 * address into a new Bundle under the key "email" each time it is called.
 */
package passwordrecovery;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

public final class ActionToPasswordRecoveryInfos implements NavDirections {

    public final String email;
    public final int actionId;

    public ActionToPasswordRecoveryInfos(String str) {
        this.email = str;
        this.actionId = 2131361913;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionToPasswordRecoveryInfos)) {
            return false;
        }
        return Intrinsics.areEqual(this.email, ((ActionToPasswordRecoveryInfos) obj).email);
    }

    @Override
    public final int hashCode() {
        return this.email.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("ActionPasswordRecoveryEmailFragmentToPasswordRecoveryInfosFragment(email=").append(this.email).append(")").toString();
    }

    @Override // navigation.NavDirections
    public final int getActionId() {
        return this.actionId;
    }

    @Override // navigation.NavDirections
    public final Bundle getArguments() {
        // A new Bundle is built on every call, so a caller can change it without affecting this
        // object.
        Bundle bundle = new Bundle();
        bundle.putString("email", this.email);
        return bundle;
    }
}
