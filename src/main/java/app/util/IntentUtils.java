package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.garreno.app.base.BaseActivity;

/**
 * Opens links outside the app's screens.
 */
public final class IntentUtils {
    private IntentUtils() {
    }

    /**
     * Opens the URL in a Custom Tab styled by the activity's customTabsBuilder (BaseActivity), or in
     * the browser from any other activity; nothing happens when no app can open it.
     */
    public static void openUrl(Activity activity, String url) {
        Uri uri = Uri.parse(url);
        try {
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).customTabsBuilder.build().launchUrl(activity, uri);
            } else {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
