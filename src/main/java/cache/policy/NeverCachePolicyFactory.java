/*
 * Factory that ignores the data source and always returns the shared never-cache policy.
 */
package cache.policy;

import com.bumptech.glide.load.DataSource;

public final class NeverCachePolicyFactory implements CachePolicyFactory {
    @Override
    public CachePolicy forDataSource(DataSource dataSource) {
        return NeverCachePolicy.NEVER;
    }
}
