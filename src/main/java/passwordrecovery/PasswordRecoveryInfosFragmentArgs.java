package passwordrecovery;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/**
 * Arguments of PasswordRecoveryInfosFragment: the e-mail typed on the previous screen (see
 * ActionToPasswordRecoveryInfos, which writes it under "email").
 */
public final class PasswordRecoveryInfosFragmentArgs implements NavArgs {
    public final String email;

    public PasswordRecoveryInfosFragmentArgs(String email) {
        this.email = email;
    }

    public static PasswordRecoveryInfosFragmentArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(PasswordRecoveryInfosFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("email")) {
            throw new IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue");
        }
        return new PasswordRecoveryInfosFragmentArgs(bundle.getString("email"));
    }
}
