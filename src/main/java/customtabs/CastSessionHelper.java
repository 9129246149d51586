package customtabs;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsSession;

/**
 * Holds the Custom Tabs service binding of a screen: the connected client, its session and the
 * service connection (bound in BaseActivity.onStart, unbound and cleared in onStop).
 */
public final class CastSessionHelper {
    public CustomTabsClient client;
    public CustomTabsSession session;
    public CastServiceConnection connection;
    public StoreProvider callback;
}
