package customtabs;

import android.content.ComponentName;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;

/**
 * Connection to the browser's Custom Tabs service: keeps the client in the helper while connected
 * and warms the browser up; a lost connection clears client and session.
 */
public final class CastServiceConnection extends CustomTabsServiceConnection {
    private final CastSessionHelper helper;

    public CastServiceConnection(CastSessionHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
        helper.client = client;
        client.warmup(0L);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        helper.client = null;
        helper.session = null;
    }
}
