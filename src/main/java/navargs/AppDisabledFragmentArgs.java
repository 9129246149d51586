package navargs;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/**
 * Arguments of AppDisabledFragment: the message to show; a bundle without one gives an empty text.
 */
public final class AppDisabledFragmentArgs implements NavArgs {
    public final String message;

    public AppDisabledFragmentArgs(String message) {
        this.message = message;
    }

    public static AppDisabledFragmentArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(AppDisabledFragmentArgs.class.getClassLoader());
        String message = bundle.containsKey("message") ? bundle.getString("message") : "";
        return new AppDisabledFragmentArgs(message);
    }

    public final String getMessage() {
        return message;
    }

    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        return bundle;
    }
}
