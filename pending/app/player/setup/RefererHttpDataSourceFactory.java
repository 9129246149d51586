/*
 * Builds a new HTTP data source on each call, with request properties that carry only a fixed
 * Referer header, and initializes the source before handing it back.
 */
package app.player.setup;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import http.RequestProperties;

import datasource.DataSource;
import datasource.DataSourceFactory;
import datasource.DefaultHttpDataSource;

public final class RefererHttpDataSourceFactory implements DataSourceFactory {
    @Override // datasource.DataSourceFactory
    public final DataSource createDataSource() {
        RequestProperties requestProperties = new RequestProperties(10);
        HashMap hashMapOf = MapsKt.hashMapOf(new Pair("Referer", "https://streaming.example"));
        // Under the lock on the property set, the snapshot is nulled and the map's whole contents
        // are replaced, so only the single Referer pair remains.
        synchronized (requestProperties) {
            requestProperties.snapshot = null;
            ((Map) requestProperties.properties).clear();
            ((Map) requestProperties.properties).putAll(hashMapOf);
        }
        DefaultHttpDataSource defaultHttpDataSource = new DefaultHttpDataSource(null, 8000, 8000, true, requestProperties);
        defaultHttpDataSource.initialize();
        return defaultHttpDataSource;
    }
}
