/*
 * Builds a new HTTP data source on every createDataSource call. Each one has its own header map
 * holding one Referer value, 8000 ms connect and read timeouts, and redirects allowed between http
 * and https.
 */
package app.navigation;

import java.util.HashMap;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.HttpDataSource;

import kotlin.Pair;
import kotlin.collections.MapsKt;

// Creates HTTP data sources that send a fixed Referer header.
public final class RefererDataSourceFactory implements DataSource.Factory {
    @Override
    public final DataSource createDataSource() {
        HttpDataSource.RequestProperties requestProperties = new HttpDataSource.RequestProperties();
        // A fresh HashMap on each call means the sources this factory returns share no header
        // state.
        HashMap<String, String> map = MapsKt.hashMapOf(new Pair<>("Referer", "https://stories.example"));
        synchronized (requestProperties) {
            requestProperties.clearAndSet(map);
        }
        return new DefaultHttpDataSource.Factory()
                .setConnectTimeoutMs(8000)
                .setReadTimeoutMs(8000)
                .setAllowCrossProtocolRedirects(true)
                .setDefaultRequestProperties(requestProperties.getSnapshot())
                .createDataSource();
    }
}
