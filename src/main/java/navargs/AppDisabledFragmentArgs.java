package navargs;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/**
 * Arguments of AppDisabledFragment: the message to show, under "disabled_msg_arg" (as MainActivity
 * navigates to it); a bundle without one gives an empty text.
 */
public final class AppDisabledFragmentArgs implements NavArgs {
    public final String message;

    public AppDisabledFragmentArgs(String message) {
        this.message = message;
    }

    public static AppDisabledFragmentArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(AppDisabledFragmentArgs.class.getClassLoader());
        String message = bundle.containsKey("disabled_msg_arg") ? bundle.getString("disabled_msg_arg") : "";
        return new AppDisabledFragmentArgs(message);
    }

    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("disabled_msg_arg", message);
        return bundle;
    }
}
