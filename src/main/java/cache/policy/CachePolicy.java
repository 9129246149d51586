/*
 * Contract deciding, from loaded data and a view adapter, whether to cache it.
 */
package cache.policy;

import com.bumptech.glide.request.transition.Transition.ViewAdapter;

public interface CachePolicy {
    boolean shouldCache(Object data, ViewAdapter size);
}
