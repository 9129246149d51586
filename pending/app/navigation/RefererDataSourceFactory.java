package app.navigation;

import com.garreno.app.ui.stories.preview.StoriesPreviewFragment;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;

import r2.s_2;

// Creates HTTP data sources that send a fixed Referer header.
public final class RefererDataSourceFactory implements r2.e_2 {
    /**
     * Each call builds a new source with its own request properties, so a header set on one does
     * not reach the others.
     */
    @Override
    public final r2.f_2 a() {
        int defaultIndex = StoriesPreviewFragment.DEFAULT_INDEX;
        l4.h_2 requestProperties = new l4.h_2(10);
        HashMap map = kotlin.collections.f_2.o0(new Pair<>("Referer", "https://stories.example"));
        // Any cached view of the properties is cleared while the lock is held, so readers never
        // see an old header set.
        synchronized (requestProperties) {
            requestProperties.c = null;
            ((Map) requestProperties.b).clear();
            ((Map) requestProperties.b).putAll(map);
        }
        // Both timeouts are 8000 ms, and cross-protocol redirects are allowed.
        s_2 dataSource = new s_2(null, 8000, 8000, true, requestProperties);
        dataSource.y();
        return dataSource;
    }
}
