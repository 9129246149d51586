/*
 * Produces the caching policy to use for a given Glide data source.
 */
package cache.policy;

import com.bumptech.glide.load.DataSource;

public interface CachePolicyFactory {
    CachePolicy forDataSource(DataSource dataSource);
}
