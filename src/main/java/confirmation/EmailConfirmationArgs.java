package confirmation;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/**
 * Arguments of EmailConfirmationFragment: the e-mail handed back when the screen closes; may be
 * null (MainToConfirmEmailAction(null)).
 */
public final class EmailConfirmationArgs implements NavArgs {
    public final String email;

    public EmailConfirmationArgs(String email) {
        this.email = email;
    }

    public static EmailConfirmationArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(EmailConfirmationArgs.class.getClassLoader());
        return new EmailConfirmationArgs(bundle.containsKey("email") ? bundle.getString("email") : null);
    }
}
