/*
 * Policy that refuses caching for every input, exposed as a shared instance alongside a factory
 * that hands it out.
 */
package cache.policy;

import com.bumptech.glide.request.transition.Transition.ViewAdapter;

public final class NeverCachePolicy implements CachePolicy {
    public static final NeverCachePolicy NEVER = new NeverCachePolicy();
    public static final NeverCachePolicyFactory FACTORY = new NeverCachePolicyFactory();

    @Override
    public boolean shouldCache(Object data, ViewAdapter size) {
        return false;
    }
}
